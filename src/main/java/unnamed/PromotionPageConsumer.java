package unnamed;

import io.reactivex.functions.Consumer;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.quasalor.market.entity.PromotionListResponse;
import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.presentation._global.Paginator;
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter;

/**
 * Handles one loaded page for the presenter: it records end of list, offset and items, then
 * reports the page to the paginator.
 */
public final class PromotionPageConsumer<T> implements Consumer {
    public final PromotionListPresenter this$0;
    public final int $page;

    public PromotionPageConsumer
            (PromotionListPresenter promotionListPresenter, int n) {
        this.this$0 = promotionListPresenter;
        this.$page = n;
    }

    @Override
    public final void accept(Object obj) {
        PromotionListResponse promotions = (PromotionListResponse) obj;

        // Set before the item check, so a last page with null items still marks the end.
        this.this$0.endReached = promotions.isLastPage();
        if (promotions.getItems() != null && !promotions.getItems().isEmpty()) {
            List<Promotion> list = promotions.getItems();
            Promotion lastPromotion = (Promotion) CollectionsKt.last((List) list);
            // offsetId follows the last promotion received and moves on with every non-empty page.
            this.this$0.offsetId = lastPromotion.getId();
            this.this$0.items.addAll(list);
            this.this$0.paginator.proceed(new Paginator.Action.NewPage(this.$page, list));
        }

        else{
            // A null or empty item list is still reported as an empty page, so the paginator gets a
            // NewPage for every response.
            this.this$0.paginator.proceed(new Paginator.Action.NewPage(this.$page, CollectionsKt.emptyList()));

        }
    }



}
