/*
 * Shows a question form for an order and passes its events to QuestionPresenter, which calls back
 * through the QuestionView methods to show contacts, the email, progress, messages and the success
 * dialog. The order id argument is bound into the Toothpick scope as a named ProductFilterHolder,
 * and the presenter is then taken from that same scope. Screen texts come from ResourceManager by
 * key. The comment, email, radio and scroll listeners each receive the fragment itself, so they
 * can call back into its public methods such as validateComment and validateEmail.
 */
package ru.quasalor.market.ui.question

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentQuestionBinding
import ru.quasalor.market.di.OrderId
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.question.QuestionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.CommentTextWatcher
import unnamed.ContactsAdapterDelegate
import unnamed.ContactItemFactory
import unnamed.DelegatesAdapter
import unnamed.EmailTextWatcher
import unnamed.ProductFilterHolder
import unnamed.QuestionScrollListener
import unnamed.QuestionView
import unnamed.RadioCheckedListener
import unnamed.hide
import unnamed.show
import unnamed.showToast
import unnamed.viewBinding

class QuestionFragment : BaseFragment(R.layout.fragment_question), QuestionView {

	companion object {

		const val ARG_ORDER_NUMBER = "orderNumber"
		const val ARG_ORDER_ID = "orderId"
	}

	@InjectPresenter lateinit var questionPresenter: QuestionPresenter

	@Inject lateinit var resourceManager: ResourceManager

	val binding by viewBinding(FragmentQuestionBinding::bind)

	/**
	 * Built on first access and then reused for as long as the fragment instance lives, so
	 * showContacts always fills the same adapter that onViewCreated attached.
	 */
	private val contactsAdapter by lazy {
		DelegatesAdapter(ContactsAdapterDelegate(ContactItemFactory(this)))
	}

	@ProvidePresenter
	fun providePresenter(): QuestionPresenter = scope.getInstance(QuestionPresenter::class.java)

	override fun bindDependencies(scope: Scope) {
		// The holder is always bound, even without an order id, so anything that asks for the
		// OrderId-named ProductFilterHolder finds one. A String id "42" gives
		// ProductFilterHolder("42"); a missing or non-String argument gives
		// ProductFilterHolder.empty().
		scope.installModules(object : Module() {
			init {
				val holder = (arguments?.getSerializable(ARG_ORDER_ID) as? String)
					?.let { ProductFilterHolder(it) }
					?: ProductFilterHolder.empty()
				bind(ProductFilterHolder::class.java).withName(OrderId::class.java).toInstance(holder)
			}
		})
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The window is neither resized nor panned when the keyboard opens; the setting is made on
		// the activity window, not on this fragment.
		requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING)
		binding.textTitleQuestion.text = resourceManager.getMessage("feedback_title")
		binding.textRadioTitleQuestion.text = resourceManager.getMessage("feedback_typeCommunication_title")
		binding.radioEmail.text = resourceManager.getMessage("feedback_typeCommunication_email_title")
		binding.radioPhone.text = resourceManager.getMessage("feedback_typeCommunication_phone_title")
		binding.tilEmail.hint = resourceManager.getMessage("profile_email_hint")
		binding.tilComment.hint = resourceManager.getMessage("feedback_textField_comment_hint")
		binding.buttonQuestionSend.text = resourceManager.getMessage("feedback_buttonSend_title")
		val scrollListener = QuestionScrollListener(this)
		binding.scrollView.setOnScrollChangeListener(scrollListener)
		val orderNumber = arguments?.getSerializable(ARG_ORDER_NUMBER) as? String
		// Without a String order number, textTitle keeps whatever text the layout gives it.
		if (orderNumber != null) {
			binding.textTitle.text = resourceManager.getFormattedMessage("order_detail_number", orderNumber)
		}
		binding.editComment.addTextChangedListener(CommentTextWatcher(this))
		binding.editEmail.addTextChangedListener(EmailTextWatcher(this))
		binding.radioGroup.setOnCheckedChangeListener(RadioCheckedListener(this))
		binding.imageBack.setOnClickListener { questionPresenter.router.exit() }
		binding.buttonQuestionSend.setOnClickListener { questionPresenter.sendQuestion() }
		binding.recyclerContacts.layoutManager = LinearLayoutManager(binding.recyclerContacts.context)
		binding.recyclerContacts.adapter = contactsAdapter
	}

	/**
	 * Only a zero-length comment fails, so a comment of just spaces passes. Clearing the error on
	 * success removes a message left by an earlier failed check.
	 */
	fun validateComment(comment: String): Boolean {
		return if (comment.isEmpty()) {
			binding.tilComment.error = resourceManager.getMessage("question_comment_empty_error")
			binding.tilComment.isErrorEnabled = true
			false
		} else {
			binding.tilComment.error = null
			binding.tilComment.isErrorEnabled = false
			true
		}
	}

	fun validateEmail(email: String): Boolean {
		return if ( !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			binding.tilEmail.error = resourceManager.getMessage("change_email_error_incorrect_email")
			binding.tilEmail.isErrorEnabled = true
			false
		} else {
			binding.tilEmail.error = null
			binding.tilEmail.isErrorEnabled = false
			true
		}
	}

	override fun onBackPressed() {
		questionPresenter.router.exit()
	}

	override fun showContacts(contacts: List<Contact>) {
		// An empty list is ignored, leaving any contacts shown before. Otherwise the items are
		// copied into a new mutable list before being handed to the adapter.
		if (contacts.isNotEmpty()) {
			contactsAdapter.setItems(mutableListOf<Contact>().apply { addAll(contacts) })
		}
	}

	/** The send found the comment or the address wrong: their errors show. */
	override fun showFieldErrors() {
		validateComment(binding.editComment.text.toString())
		// The email is validated only when email is the chosen contact method, so choosing phone
		// never marks the email field.
		if (binding.radioEmail.isChecked) validateEmail(binding.editEmail.text.toString())
	}

	override fun showEmail(email: String) {
		binding.editEmail.setText(email)
	}

	override fun showMessage(message: String) {
		showToast(message)
	}

	override fun showProgress(isVisible: Boolean) {
		if (isVisible) {
			binding.viewProgress.show()
		} else {
			binding.viewProgress.hide()
		}
	}

	override fun showSuccessDialog() {
		val builder = AlertDialog.Builder(requireContext())
		builder.setTitle(resourceManager.getMessage("feedback_alertSuccess_title"))
		builder.setPositiveButton(resourceManager.getMessage("common_ok"), null)
		// This runs however the dialog closes, whether by the OK button or any other dismissal, so
		// the screen exits in every case.
		builder.setOnDismissListener {
			it.dismiss()
			questionPresenter.router.exit()
		}
		builder.show()
	}
}
