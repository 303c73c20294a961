package ru.quasalor.market.ui.catalog.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter

import unnamed.BaseFragment
import unnamed.CatalogAdapter
import unnamed.CatalogBackScreen
import unnamed.CatalogMainView
import unnamed.CatalogScrollListener
import unnamed.CategoryClickLambda
import unnamed.CategoryDelegate
import unnamed.FragmentCatalogMainBinding
import unnamed.SearchMainScreen
import unnamed.color
import unnamed.gone
import unnamed.hideKeyboard
import unnamed.invisible
import unnamed.navigate
import unnamed.showToast
import unnamed.viewBinding
import unnamed.visible
import unnamed.h

/**
 * Фрагмент каталога.
 */
class CatalogMainFragment(
): BaseFragment(R.layout.fragment_catalog_main), CatalogMainView {

    @InjectPresenter
    lateinit var presenter: CatalogMainPresenter

    @ProvidePresenter
    fun providePresenter(): CatalogMainPresenter = scope.getInstance(CatalogMainPresenter::class.java)

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentCatalogMainBinding::bind)

    /**
     * Created once per fragment instance and reused if the view is recreated.
     */
    private val adapter: CatalogAdapter by lazy {
        CatalogAdapter(
            CategoryDelegate(
                itemClickListenerLambda = CategoryClickLambda(this)
            ),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            catalogMainTitle.text = resourceManager.getMessage("catalog_main_title")
            editSearch.hint = resourceManager.getMessage("search_searchScreen_input_hint")
            textErrorTitle.text = resourceManager.getMessage("catalog_main_fetchFailed")
            buttonErrorRetry.text = resourceManager.getMessage("catalog_main_retryFetch")

            swipeContainer.setColorSchemeResources(R.color.holo_purple, R.color.purple_500)
            swipeContainer.setOnRefreshListener {
                // The swipe spinner is cleared straight away; loading progress is shown through
                // showLoading instead.
                presenter.loadCategories()
                swipeContainer.isRefreshing = false
            }

            recyclerView.let {
                // Two columns.
                it.layoutManager = GridLayoutManager(it.context, 2)
                it.adapter = adapter
            }

            recyclerView.h(CatalogScrollListener(this@CatalogMainFragment))

            buttonBack.setOnClickListener {
                // Does nothing when this fragment has no parent.
                parentFragment?.let { it.navigate(CatalogBackScreen) }
            }

            buttonErrorRetry.setOnClickListener {
                presenter.loadCategories()
            }

            // Tapping the search field opens the search screen instead of editing in place
            editSearch.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    hideKeyboard()
                    presenter.router.navigateTo(SearchMainScreen)
                }
                // Returning false leaves the touch unconsumed, so the field still gets focus and
                // its normal touch handling.
                false
            }
        }
    }

    override fun showLoading(
        isVisible: Boolean,
    ) {
        if (isVisible) {
            // Hiding the progress does not bring the list back; only showCategories makes it
            // visible again, so after a failed load the list stays hidden.
            binding.recyclerView.invisible()
            binding.viewProgress.visible()
        } else {
            binding.viewProgress.gone()
        }
    }

    override fun showError(
        errorMessage: String?,
    ) {
        // A null message hides the error view; otherwise the text is set before the view is shown.
        if (errorMessage != null) {
            binding.textError.text = errorMessage
            binding.viewError.visible()
        } else {
            binding.viewError.gone()
        }
    }

    override fun showMessage(
        message: String,
    ) {
        showToast(message)
    }

    override fun showCategories(
        items: List<Category>,
    ) {
        binding.recyclerView.visible()
        adapter.submit(items)
    }

    /**
     * Back asks for confirmation instead of leaving at once; cancelling, or tapping outside the
     * dialog, keeps the user here.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(requireContext())

        val exitMessage = resourceManager.getMessage("close_application")

        builder
            .setMessage(exitMessage)
            .setNegativeButton(resourceManager.getMessage("common_cancel")) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
                presenter.router.exit()
            }
            .setCancelable(true)

        val alertDialog = builder.create()

        // The dialog buttons can only be fetched once the dialog is shown, so their colours are
        // set in the show listener.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color(R.color.dray))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color(R.color.dialog_positive))
        }

        alertDialog.show()
    }
}
