package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Creates a view of type T from a DataOwner, then fills it in. The rebind methods update the
 * attributes or layout params of an existing view rather than creating a new one.
 */
public interface ViewFactoryBinder<T extends View> {

  /**
   * Construct a {@link View} instance with {@link Context} and {@link DataOwner} config.
   *
   * @param context View's {@link Context}
   * @param dataOwner The {@link DataOwner} that can provide {@link View} configurations
   * @return a {@link View} instance
   */
  T construct(Context context, DataOwner dataOwner);

  /**
   * Bind data on {@link View} instance with {@link DataOwner} config.
   *
   * @param dataOwner The {@link DataOwner}
   * @param view The {@link View} instance
   */
  void bindData(DataOwner dataOwner, T view);

  /**
   * Rebind attribute data on {@link View} instance with {@link DataOwner} config.
   *
   * @param dataOwner The {@link DataOwner}
   * @param view The {@link View} instance
   */
  void rebindAttribute(DataOwner dataOwner, T view);

  /**
   * Rebind the View's layout params.
   *
   * @param dataOwner The {@link DataOwner}
   * @param view The {@link View} instance
   */
  void rebindLayoutParams(DataOwner dataOwner, T view);

  /**
   * Set a {@link ViewLayoutParamsParserFactory} for parsing layout params.
   *
   * @param factory The {@link ViewLayoutParamsParserFactory}
   */
  void setViewLayoutParamsParserFactory(ViewLayoutParamsParserFactory factory);
}
