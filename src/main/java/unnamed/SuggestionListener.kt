package unnamed

class SuggestionListener(val owner: SuggestionOwner) : (String) -> Unit {

  /**
   * Every suggestion text is shown to the user as a plain message.
   */
  override fun invoke(text: String) {
    owner.presenter.viewState.showMessage(text)
  }
}
