/*
 * Supplies an AppCompatActivity taken from a CityRequest module, either through an instance built
 * by create() and read with get(), or directly through the static helpers, which all end in
 * provideNonNullActivity().
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

public final class ActivityFactory implements TypedProvider<AppCompatActivity> {
    public final CityRequest module;

    public ActivityFactory(CityRequest cityRequest) {
        this.module = cityRequest;
    }

    @Override
    public AppCompatActivity get() {
        return provideActivity(this.module);
    }

    public static ActivityFactory create(CityRequest cityRequest) {
        return new ActivityFactory(cityRequest);
    }

    public static AppCompatActivity provideActivity(CityRequest cityRequest) {
        return provideNonNullActivity(cityRequest);
    }

    public static AppCompatActivity provideNonNullActivity(CityRequest cityRequest) {
        AppCompatActivity activity = cityRequest.getActivity();
        // A null activity from the module fails here with this message rather than reaching
        // callers.
        Preconditions4.requireNonNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return (AppCompatActivity) activity;
    }
}
