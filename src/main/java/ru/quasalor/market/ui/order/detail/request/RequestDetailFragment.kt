/*
 * Shows the details of one order: the Order comes in through the fragment arguments and is bound
 * into the dependency scope, and the presenter is then resolved from that scope. The presenter
 * drives the screen through the view methods. showOrder fills the product list, total, action
 * buttons and the rebuilt specification rows. Contract and region rows are added indirectly,
 * through presenter.viewState calling showContract and showRegion. showDocuments builds one
 * clickable row per file. onViewCreated sets the button texts and listeners once the view exists.
 */
package ru.quasalor.market.ui.order.detail.request

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile
import ru.quasalor.market.entity.order.OrderProductItem
import ru.quasalor.market.entity.order.OrderState
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.order.detail.request.RequestDetailsPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ButtonClickListener
import unnamed.DividerDecoration
import unnamed.DividerDrawable
import unnamed.DividerRules
import unnamed.DocsClickListener
import unnamed.FragmentRequestDetailBinding
import unnamed.CompositeAdapter
import unnamed.OrderProductDelegate
import unnamed.RequestDetailView
import unnamed.SpecificationClickListener
import unnamed.downloadDocument
import unnamed.hide
import unnamed.show
import unnamed.viewBinding

class RequestDetailFragment : BaseFragment(R.layout.fragment_request_detail), RequestDetailView {

    companion object {

        /**
         * Arguments key under which the Serializable Order is stored and read back by
         * requireOrder.
         */
        private const val ARG_ORDER = "order"

        /**
         * Throws if the arguments are missing or hold no Order, so installModules fails on a
         * fragment created without one.
         */
        private fun RequestDetailFragment.requireOrder(): Order = (arguments?.getSerializable(ARG_ORDER) as? Order)
            ?: throw IllegalStateException("${RequestDetailFragment::class.java.simpleName} - Order not found")

    }

    /**
     * Supplies localized strings by key for labels and rows, and is passed to the product
     * delegate.
     */
    @Inject
    lateinit internal var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: RequestDetailsPresenter

    val binding by viewBinding(FragmentRequestDetailBinding::bind)

    /**
     * Lazy so the delegate is only built on first use in onViewCreated, after resourceManager has
     * been injected.
     */
    private val adapter by lazy { CompositeAdapter(OrderProductDelegate(resourceManager)) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules( object: Module() {
            init {
                // Makes the argument Order injectable, so the presenter built in providePresenter
                // from this scope receives it.
                bind(Order::class.java).toInstance(requireOrder())
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun showOrder(order: Order) {
        // With no items, both the product section and the total section are hidden.
        if (order.items.isEmpty()) {

            hide(binding.totalPriceLayout)
            hide(binding.productsLayout)

        } else {

            // Hands the adapter a fresh ArrayList copy of the items rather than the order's own
            // list.
            adapter.setData(ArrayList<OrderProductItem>().apply { addAll(order.items) })

            // The count picks the plural form and is also inserted as the number, e.g. 3 items
            // gives the plural form for 3 with "3" in it.
            binding.textCartCount.text = resources.getQuantityString(R.plurals.plurals_cart_product, order.items.size, order.items.size)
            show(binding.productsLayout)

            // A total is shown only for orders without a contract, e.g. total "1500" and empty
            // contractId gives "1500 ₽"; any contractId hides the total.
            if (order.total.isNotEmpty() && order.contractId.isEmpty()) {
                binding.textTotal.text = "${order.total} ₽"
                show(binding.totalPriceLayout)
            } else {
                hide(binding.totalPriceLayout)
            }

        }

        // State is a string compared case-insensitively with the enum name, so "completed" and
        // "COMPLETED" both count as completed.
        if (order.state.equals(OrderState.COMPLETED.name, ignoreCase = true)) {

            hide(binding.buttonQuestion)
            show(binding.buttonRepeatRequest)

            // Copied to a local so the null check smart-casts. The value goes through toInt before
            // reaching the bar, so only whole stars are shown, and setIsIndicator makes the bar
            // read-only.
            val rating = order.rating
            if (rating != null) {

                hide(binding.buttonRate)
                show(binding.ratingBar)
                binding.ratingBar.rating = rating.toInt().toFloat()
                binding.ratingBar.setIsIndicator(true)

            } else {
                show(binding.buttonRate)
            }

        } else {
            // For any other state, only the question button is shown.
            show(binding.buttonQuestion)
            hide(binding.buttonRepeatRequest)
            hide(binding.buttonRate)
            hide(binding.ratingBar)
        }

        show(binding.buttonSpecification)
        show(binding.viewSpecificationsDivider)

        // Cleared first so repeated showOrder calls do not duplicate rows; rows appear in the
        // order of the checks below.
        binding.specificationsLayout.let { ll ->
            ll.removeAllViews()

            if (order.number.isNotEmpty()) {
                ll.addInfoRow(resourceManager.getMessage("requestDetails_numberRequest"), resourceManager.getFormattedMessage("order_list_number", order.number))
            }

            if (order.createDate.isNotEmpty()) {
                ll.addInfoRow(resourceManager.getMessage("requestDetails_createdDate"), order.createDate)
            }

            // The contract row is appended by showContract through the view state, and only when
            // the id matches one of the presenter's loaded contracts; with no match, no contract
            // row appears at all.
            if (order.contractId.isNotEmpty()) {
                presenter.contracts.items
                    .firstOrNull { it.id == order.contractId }
                    ?.let { contract -> presenter.viewState.showContract(contract) }

            } else {
                // No contract id gives a row with the "no contract" placeholder text instead.
                ll.addInfoRow(
                    resourceManager.getMessage("requestDetails_contract"),
                    resourceManager.getMessage("products_list_no_contract")
                )
            }

            // As with the contract, a region row appears only for a non-empty id found among the
            // presenter's loaded regions.
            if (order.regionId.isNotEmpty()) {
                presenter.regions.items
                    .firstOrNull { it.id == order.regionId }
                    ?.let { region -> presenter.viewState.showRegion(region) }
            }

            if (order.orderCreator.isNotEmpty()) {
                ll.addInfoRow(resourceManager.getMessage("requestDetails_agent"), order.orderCreator)
            }

            if (order.deliveryAddress.isNotEmpty()) {
                ll.addInfoRow(resourceManager.getMessage("requestDetails_delivery"), order.deliveryAddress)
            }

            if (order.comment.isNotEmpty()) {
                ll.addInfoRow(resourceManager.getMessage("requestDetails_comment"), order.comment)
            }

        }

    }

    override fun showMessage(message: String) { Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show() }

    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            show(binding.viewProgress)
        } else {
            hide(binding.viewProgress)
        }
    }

    override fun showView(view: View) { show(view) }

    override fun hideView(view: View) { hide(view) }

    /**
     * Appends to the end of specificationsLayout without clearing it; showOrder's removeAllViews
     * is what keeps rows from piling up.
     */
    override fun showContract(contract: Contract) {
        binding.specificationsLayout.addInfoRow(
            resourceManager.getMessage("requestDetails_contract"),
            contract.title
        )
    }

    override fun showRegion(region: Region) {
        binding.specificationsLayout.addInfoRow(
            resourceManager.getMessage("requestDetails_region"),
            region.title
        )
    }

    /**
     * Rebuilds the document list from scratch on each call, one inflated item per file with its
     * title.
     */
    override fun showDocuments(files: List<OrderFile>) {
        if (files.isNotEmpty()) {

            show(binding.buttonDocs)
            show(binding.viewDocsDivider)

            binding.viewDocsContainer.let { container ->
                container.removeAllViews()

                files.forEach { file ->
                    val view = LayoutInflater.from(container.context).inflate(R.layout.item_document, container, false)
                    view.findViewById<AppCompatTextView>(R.id.textTitle).text = file.title
                    // Below Android Q, the download starts only if read-storage permission is
                    // already granted. Otherwise this tap requests read and write permission with
                    // request code 5 and downloads nothing. From Q on, it downloads directly. The
                    // item's own progress view is passed to the presenter.
                    view.setOnClickListener {
                        val value = file.value
                        val progressBar = view.findViewById<View>(R.id.viewDocProgress)
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            val isCheckStoragePermission =
                                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            if (isCheckStoragePermission) {
                                presenter.downloadDocument(value, requireContext(), progressBar)
                            } else {
                                val permissions = ArrayList<String>()
                                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                ActivityCompat.requestPermissions(requireContext() as Activity, permissions.toTypedArray(), 5)
                            }
                        } else {
                            presenter.downloadDocument(value, requireContext(), progressBar)
                        }
                    }
                    container.addView(view)
                }

            }

        } else {

            // An empty file list hides the documents button, container and divider.
            hide(binding.buttonDocs)
            hide(binding.viewDocsContainer)
            hide(binding.viewDocsDivider)

        }
    }

    /**
     * The view exists here, so the binding is usable for setting texts and wiring listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {

            buttonSpecification.text = resourceManager.getMessage("requestInfo_detailsRequest_title")
            buttonDocs.text = resourceManager.getMessage("requestInfo_documentsRequest_title")
            buttonRate.text = resourceManager.getMessage("rateRequest_buttonSend_title")
            buttonRepeatRequest.text = resourceManager.getMessage("requestInfo_repeateRequest_title")
            buttonQuestion.text = resourceManager.getMessage("requestInfo_buttonCreateQuestion_title")
            totalPriceTitle.text = resourceManager.getMessage("cart_main_totalPrice_title")

            // The three action buttons share one listener type, each built with a distinct index
            // and this fragment.
            buttonQuestion.setOnClickListener(ButtonClickListener(0, this@RequestDetailFragment))
            buttonRepeatRequest.setOnClickListener(ButtonClickListener(1, this@RequestDetailFragment))
            buttonRate.setOnClickListener(ButtonClickListener(2, this@RequestDetailFragment))
            buttonSpecification.setOnClickListener(SpecificationClickListener(this@RequestDetailFragment))
            buttonDocs.setOnClickListener(DocsClickListener(this@RequestDetailFragment))

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // Divider decoration for the product list, using DividerRules and a drawable built
            // from the context.
            recyclerView.addItemDecoration(DividerDecoration(DividerRules, DividerDrawable(requireContext())))

        }
    }

    /**
     * Appends one title/value row to the end of this layout; the inflate does not attach the view,
     * and addView then adds it last.
     */
    private fun LinearLayout.addInfoRow(title: String, value: String) {

        // Inflated with the fragment's context, attached to this layout afterwards
        LayoutInflater.from(this@RequestDetailFragment.context).inflate(R.layout.item_request_info, this, false).apply {
            findViewById<AppCompatTextView>(R.id.textTitle).text = title
            findViewById<AppCompatTextView>(R.id.textValue).text = value
        }.let { view -> addView(view) }

    }

    /**
     * Moxy calls this to create the presenter; it resolves from this fragment's scope, where
     * installModules has bound the Order.
     */
    @ProvidePresenter
    fun providePresenter(): RequestDetailsPresenter = scope.getInstance(RequestDetailsPresenter::class.java)

}
