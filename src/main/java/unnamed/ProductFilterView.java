/*
 * Moxy view contract for showing a category's product filter, errors and a loading flag. Filter
 * and error calls run once and are not replayed to views that attach later. Only the latest
 * loading state is kept and replayed.
 */
package unnamed;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.quasalor.market.entity.LsrUserProductFilter;

public interface ProductFilterView extends MvpView {

    // Показываем выбранный фильтр для категории
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showFilter(String categoryId, LsrUserProductFilter lsrUserProductFilter);

    // показываем возникнувшую ошибку на вью
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showError(String errorMessage);

    // флаг отображения состояния загрузки
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setLoading(boolean loading);

}
