/*
 * Creates view holders by reflection, calling the holder class's public constructor that takes a
 * ViewGroup. When one of the caught reflection exceptions leaves no holder, it reports a
 * broken_card event with the class's simple name and returns a DummyViewHolder instead.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class CardViewHolderFactory<Item> implements ItemHolderFactory<Item> {

    @Override
    public BaseViewHolder5 createHolder(ViewGroup parent, Class clazz) {
        BaseViewHolder5 holder = null;
        try {
            // getConstructor finds only a public constructor whose single parameter is ViewGroup.
            Constructor constructor = clazz.getConstructor(ViewGroup.class);
            holder = (BaseViewHolder5) constructor.newInstance(parent);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
        }

        if (holder == null) {
            // swallow what threw and report
            AnalyticsReporter.reportEventWithPair((Context) null, "broken_card", "onCreateViewHolder", clazz.getSimpleName());
            holder = new DummyViewHolder(parent);
        }

        return holder;
    }
}
