/*
 * Shows a list of regions and acts on the one the user marks, with the back button, title and
 * select action set by the screen type read from the fragment arguments. The arguments also seed
 * the DI scope, so the presenter built from that scope receives the preselected region and the
 * type. On select, sign-up hands the region back to the target fragment and exits. The other types
 * save the account with that region and show a progress view for as long as the save runs.
 */
package ru.quasalor.market.ui.common.region

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentRegionBinding
import ru.quasalor.market.di.REGION
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.common.region.RegionPresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.ProductFilterHolder
import unnamed.RegionAdapter
import unnamed.DelegatesAdapter
import unnamed.RegionPresenterAction
import unnamed.RegionSaveConsumer
import unnamed.RegionSaveErrorConsumer
import unnamed.RegionScreen
import unnamed.RegionSelectLambda
import unnamed.RegionView
import unnamed.SetAccountRegionAction
import unnamed.gone
import unnamed.invisible
import unnamed.showSnackbar
import unnamed.viewBinding
import unnamed.visible
import unnamed.connect
import unnamed.saveAccount

class RegionFragment: BaseFragment(R.layout.fragment_region), RegionView {

    @Inject
    lateinit var resourceManager: ResourceManager
    @InjectPresenter lateinit var presenter: RegionPresenter

    private val binding by viewBinding(FragmentRegionBinding::bind)
    /**
     * Lazy, so the adapter is built once on first use, whether that is in onViewCreated or in an
     * earlier showRegions call; a tap on a row goes straight to the presenter.
     */
    private val adapter = lazy {
        DelegatesAdapter(RegionAdapter(object : RegionSelectLambda {
            override fun onRegionSelected(region: Region) {
                presenter.onRegionSelect(region)
            }
        }))
    }

    /**
     * Read anew on each access; a missing "type" argument, or one that is not a RegionType, throws
     * IllegalArgumentException, so every caller must pass it.
     */
    private val type: RegionScreen.RegionType get() = arguments?.getSerializable("type") as? RegionScreen.RegionType ?: throw IllegalArgumentException("Type not found")

    override fun installModules(scope: Scope) {
        scope.installModules(object : Module() {init {
            // The REGION-named holder starts with the "region" argument when it is a Region,
            // otherwise with an empty holder, so an earlier choice can be preselected.
            bind(ProductFilterHolder::class.java).withName(REGION::class.java)
                .toInstance(
                    (arguments?.getSerializable("region") as? Region)?.let {
                        ProductFilterHolder(it)
                    } ?: ProductFilterHolder.empty<Region>()
                )
            bind(RegionScreen.RegionType::class.java).toInstance(type)
        }})}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the sign-in flow hides the back button; both other types show it.
        if (type == RegionScreen.RegionType.SIGN_IN) binding.buttonBack.gone() else binding.buttonBack.visible()

        when (type) {
            RegionScreen.RegionType.SIGN_IN -> {
                binding.collapsingToolbar.setTitle(resourceManager.getMessage("auth_regionSelect_title"))
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_next")
            }
            RegionScreen.RegionType.SIGN_UP -> {
                binding.collapsingToolbar.setTitle(resourceManager.getMessage("region_sign_up_title"))
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
            }
            RegionScreen.RegionType.PROFILE -> {
                binding.collapsingToolbar.setTitle(resourceManager.getMessage("profile_defaultRegion"))
                binding.buttonSelect.text = resourceManager.getMessage("auth_regionSelect_apply")
            }
        }
        binding.buttonBack.setOnClickListener { onBackPressed() }
        // The choice is the first item in presenter.regions flagged as selected; with none
        // selected, every type shows the same need-select message instead of acting.
        binding.buttonSelect.setOnClickListener {
            if (presenter.type == RegionScreen.RegionType.SIGN_UP) {
                val region = presenter.regions.firstOrNull { it.selected }
                if (region != null) {
                    // Sign-up only hands the region back to the caller and closes; nothing is
                    // saved here.
                    presenter.viewState.returnRegion(region)
                    presenter.router.exit()
                } else {
                    presenter.viewState.showMessage(presenter.resourceManager.getMessage("region_error_need_select"))
                }
            } else {
                val region = presenter.regions.firstOrNull { it.selected }
                if (region != null) {
                    val accountInteractor = presenter.accountInteractor
                    // The account is saved with its current names unchanged and only the region
                    // replaced.
                    val saveAccount = accountInteractor.saveAccount(
                        accountInteractor.account.firstName,
                        accountInteractor.account.lastName,
                        accountInteractor.account.patronymic,
                        region
                    )
                    // hooks the account's region update into the save chain
                    val saveRegion = saveAccount.doOnComplete(SetAccountRegionAction(accountInteractor, region))
                    // The subscribe and finally hooks bracket the save for the presenter, while
                    // success and error each get their own handler.
                    val disposable = saveRegion
                        .doOnSubscribe(RegionSaveConsumer(presenter))
                        .doFinally(RegionPresenterAction(0, presenter))
                        .subscribe(RegionPresenterAction(1, presenter), RegionSaveErrorConsumer(presenter))
                    presenter.connect(disposable)
                } else {
                    presenter.viewState.showMessage(presenter.resourceManager.getMessage("region_error_need_select"))
                }
            }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RegionFragment.adapter.value
        }
    }

    /**
     * Swaps the select button and the save progress view, so only one of the two is shown at a
     * time.
     */
    override fun showProgress(isVisible: Boolean) {
        if (isVisible) {
            binding.buttonSelect.invisible()
            binding.viewSaveProgress.visible()
        } else {
            binding.viewSaveProgress.gone()
            binding.buttonSelect.visible()
        }
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showRegions(items: List<Region>) {
        // The items are copied into a new mutable list, so the adapter does not get the caller's
        // list itself.
        adapter.value.setItems(items.toMutableList())
    }

    override fun onBackPressed() {
        presenter.router.exit()
    }

    override fun returnRegion(region: Region) {
        // With no target fragment the result is dropped; otherwise the region goes under the
        // "region" extra with RESULT_OK, the same key this fragment reads its preselected region
        // from.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("region", region))
    }

    companion object
}
