/*
 * Shows a contract list whose toolbar title, button text, EventBus binding and exit route depend
 * on a ContractType read from the fragment arguments. installScope binds the argument contract,
 * the type and an EventBus into the Toothpick scope, and providePresenter takes the Moxy presenter
 * from that scope. The presenter pushes contracts through setContracts into a delegating adapter,
 * while ClickListener handles back and apply through the presenter.
 */
package ru.quasalor.market.ui.common.contract

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.common.contract.ContractPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.AppRouter
import unnamed.BaseFragment
import unnamed.ContractListAdapter
import unnamed.ContractScreen
import unnamed.ContractScreen.ContractType.BASIC
import unnamed.ContractScreen.ContractType.CONTRACT
import unnamed.ContractScreen.ContractType.PROFILE
import unnamed.ContractSelectAction
import unnamed.ContractView
import unnamed.DelegatesAdapter
import unnamed.EventBus
import unnamed.viewBinding

class ContractFragment : BaseFragment(R.layout.fragment_contract), ContractView {
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Binds the inflated fragment_contract layout through BindingFactory.
     */
    val binding by viewBinding(BindingFactory)

    @InjectPresenter
    lateinit var presenter: ContractPresenter

    /**
     * Lazy, so resourceManager, injected after construction, is already set when it is passed to
     * the list adapter.
     */
    private val itemsAdapter: DelegatesAdapter by lazy {
        DelegatesAdapter(
            ContractListAdapter(
                resourceManager,
                ContractSelectAction(this)
            )
        )
    }

    @ProvidePresenter
    fun providePresenter(): ContractPresenter {
        // Resolved from the fragment's Toothpick scope, the same scope to which installScope adds
        // the Contract, type and EventBus bindings.
        return scope.getInstance(ContractPresenter::class.java)
    }

    override fun setContracts(items: List<Contract>) {
        // Copies items into a new mutable list, so the adapter gets its own list rather than the
        // caller's.
        itemsAdapter.setData(mutableListOf<Contract>().apply { addAll(items) })
    }

    override fun installScope(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // Requires a Contract under the "contract" argument; a missing or non-Contract
                // value throws IllegalArgumentException while the module is built.
                bind(Contract::class.java).toInstance(
                    arguments?.get("contract") as? Contract
                        ?: throw IllegalArgumentException("Contract not found")
                )
                bind(ContractScreen.ContractType::class.java).toInstance(this@ContractFragment.type)
                // BASIC and PROFILE expose the scope's AppRouter as the EventBus, while CONTRACT
                // rebinds the EventBus already in the scope.
                when (this@ContractFragment.type) {
                    BASIC -> {
                        bind(EventBus::class.java).toInstance(scope.getInstance(AppRouter::class.java))
                    }
                    PROFILE -> {
                        bind(EventBus::class.java).toInstance(scope.getInstance(AppRouter::class.java))
                    }
                    CONTRACT -> {
                        bind(EventBus::class.java).toInstance(scope.getInstance(EventBus::class.java))
                    }
                }
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")

        // The type picks the title and button label; for example, BASIC shows the contract-select
        // title with the "next" label instead of "apply".
        when (type) {
            BASIC -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("auth_contractSelect_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_next")
            }

            PROFILE -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("profile_defaultContract")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")
            }

            CONTRACT -> {
                binding.collapsingToolbar.title = resourceManager.getMessage("auth_contractSelect_title")
                binding.buttonSelect.text = resourceManager.getMessage("auth_contractSelect_apply")
            }
        }

        // Index 0 goes to onBackPressed and index 1 applies the selection; ClickListener throws
        // for any other index.
        binding.backButton.setOnClickListener(ClickListener(0, this))
        binding.buttonSelect.setOnClickListener(ClickListener(1, this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemsAdapter
        }
    }

    override fun onBackPressed() {
        // Leaves through the presenter's router without selecting a contract.
        presenter.router.exit()
    }

    /**
     * Read from the arguments on every access; a missing or non-ContractType "type" value throws
     * IllegalArgumentException, including inside installScope and onViewCreated.
     */
    val type: ContractScreen.ContractType
        get() = (arguments?.getSerializable("type") as? ContractScreen.ContractType)
            ?: throw IllegalArgumentException("Type not found")


    companion object
}
