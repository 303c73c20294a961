/*
 * Shows the search input screen and hands its view events to listener objects that are given this
 * fragment. Texts come from ResourceManager keys. Clicks are told apart by a numeric code, and the
 * enter key and text changes have listeners of their own. The router exit on back goes through
 * SearchMainPresenter.
 */
package ru.quasalor.market.ui.search

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import javax.inject.Inject
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.search.SearchMainPresenter
import unnamed.BaseFragment
import unnamed.FragmentSearchMainBinding
import unnamed.SearchClickListener
import unnamed.SearchEnterKeyListener
import unnamed.SearchTextWatcher
import unnamed.setOnEnterKeyListener
import unnamed.viewBinding

class SearchMainFragment : BaseFragment(R.layout.fragment_search_main), MvpView {

    companion object

    @InjectPresenter
    lateinit var presenter: SearchMainPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentSearchMainBinding::bind)

    /**
     * Trims the query and returns false when it is blank. For example, "  " becomes "" and gives
     * false, with any error on tilSearch left as it is. A non-blank query such as "abc" gives true
     * and also clears and disables that error.
     */
    fun validateQuery(query: String): Boolean {

        var accept = true

        if(query.trim().isEmpty()){
            accept = false
        }
        else{
            binding.tilSearch.error = null
            binding.tilSearch.isErrorEnabled = false
        }

        return accept

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.editSearch.hint = resourceManager.getMessage("search_searchScreen_input_hint")
        binding.buttonSearch.text = resourceManager.getMessage("search_searchScreen_buttonFind_title")

        // The mode is set on the whole activity window, so it stays in force for later screens of
        // that activity until something changes it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Code 0 is passed for the back button, 1 for the search button and 2 for the clear
        // button.
        binding.backButton.setOnClickListener(SearchClickListener(0, this))

        binding.buttonSearch.setOnClickListener(SearchClickListener(1, this))
        binding.editSearch.setOnEnterKeyListener(SearchEnterKeyListener(this))
        binding.clearButton.setOnClickListener(SearchClickListener(2, this))
        binding.editSearch.addTextChangedListener(SearchTextWatcher(this))
    }


    override fun onBackPressed() {
        presenter.router.exit()
    }

}
