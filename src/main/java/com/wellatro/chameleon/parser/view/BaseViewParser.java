/*
 * Builds and updates an Android view of type T from a DataOwner description by calling parser
 * methods found through reflection. construct makes the view through the subclass's createView,
 * then runs the attribute stage and the layout params stage. bindData, rebindAttribute and
 * rebindLayoutParams each repeat a single stage on an existing view. Every raw value goes through
 * getValue, which resolves a SourceSpec with the three compiler fields, and the same three
 * compilers are copied into each layout params parser. The compilers and the layout params factory
 * must be set before construct is called, because the layout stage calls the factory directly.
 */
package com.wellatro.chameleon.parser.view;

import android.content.Context;
import android.support.v4.os.TraceCompat;
import android.view.View;

import com.wellatro.chameleon.parser.layout.BaseLayoutParamsParser;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import unnamed.ViewBackgroundStyler;
import unnamed.BooleanFunction;
import unnamed.CompositeIntegerFunction;
import unnamed.ContextStringFilter;
import unnamed.DataOwner;
import unnamed.IntStyleAttr;
import unnamed.MethodBinding;
import unnamed.MethodMapCache;
import unnamed.ObjectStore;
import unnamed.PluginRegistry2;
import unnamed.ScriptDataSource;
import unnamed.SourceSpec;
import unnamed.ViewFactoryBinder;
import unnamed.ViewLayoutParamsBinder;
import unnamed.ViewLayoutParamsParserFactory;

/**
 * Methods reached through MethodMapCache are called on this parser instance with (view, resolved
 * value, handler), the same form as the setters declared below and in subclasses.
 */
public abstract class BaseViewParser<T extends View> implements ViewFactoryBinder<T> {
    /**
     * These compilers are passed to SourceSpec.resolve in getValue and copied into every layout
     * params parser by setCompilers, and setBackground also hands two of them to the background
     * styler.
     */
    public IntStyleAttr pathCompiler;
    public ScriptDataSource scriptCompiler;
    public ObjectStore originalDataCompiler;
    
    /**
     * A new binder is created from this factory for each layout call, so it must be set before
     * construct or rebindLayoutParams, otherwise the call on it throws NullPointerException.
     */
    public ViewLayoutParamsParserFactory layoutParamsParserFactory;

    /**
     * Called once at the start of each construct, and the returned view is the one that receives
     * every later attribute and layout step.
     */
    public abstract T createView(Context context);

    private void bindData(T view, DataOwner dataOwner) {
        // Only the binding's own source is resolved here, not the attribute or layout maps.
        SourceSpec bindSource = dataOwner.getBinding().getSource();

        // the data binding method is registered under the empty key
        Map<String, MethodBinding> setterMap = MethodMapCache.getInstance().getSetterMap(this.getClass());
        MethodBinding setterMethodBinding = setterMap.get("");
        // If the parser class has no method under that key, binding is a silent no-op.
        if (setterMethodBinding == null) {
            return;
        }

        try {
            // The handler comes from PluginRegistry2 for the binding's handlerClass, and
            // reflection failures are only printed, so the caller gets no error when a bind fails.
            setterMethodBinding.method.invoke(this, view, getValue(bindSource), PluginRegistry2.getInstance().getOrCreate(setterMethodBinding.handlerClass));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public String getValue(SourceSpec source) {
        return source.resolve(originalDataCompiler, pathCompiler, scriptCompiler);
    }

    private void setAttributes(T view, DataOwner dataOwner) {
        // Layout values are added after attributes, so on a shared key the layout SourceSpec wins:
        // attributes {width: a} and layout {width: b} call the width method once, with b's value.
        Map<String, SourceSpec> attributes = new HashMap<>();
        attributes.putAll(dataOwner.getAttributes().getValues());
        attributes.putAll(dataOwner.getLayout().getValues());
        // Keys with no entry in this map are skipped silently, so an unknown attribute never stops
        // construction.
        Map<String, MethodBinding> getterMap = MethodMapCache.getInstance().getGetterMap(this.getClass());

        // invoke the reflectively registered setter for every known attribute key
        for (Map.Entry<String, SourceSpec> setter : attributes.entrySet()) {
            MethodBinding getterMethodBinding = getterMap.get(setter.getKey());
            if (getterMethodBinding == null) {
                continue;
            }

            try {
                // An exception from one method is printed and the loop moves on to the next key,
                // leaving earlier attributes applied.
                getterMethodBinding.method.invoke(this, view, getValue(setter.getValue()), PluginRegistry2.getInstance().getOrCreate(getterMethodBinding.handlerClass));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    private void setLayoutParams(View view, DataOwner dataOwner) {
        // The cast below requires the factory to return a BaseLayoutParamsParser, otherwise it
        // throws ClassCastException.
        ViewLayoutParamsBinder binder = layoutParamsParserFactory.create(dataOwner);
        // Compilers are copied before binding so layout values resolve against the same data as
        // the view's attributes.
        setCompilers((BaseLayoutParamsParser) binder);
        binder.setLayoutParams(view, dataOwner.getLayout());
    }

    /**
     * Same steps as setLayoutParams, but it goes through the binder's rebind path for a view that
     * already has layout params.
     */
    private void rebindLayoutParams(View view, DataOwner dataOwner) {
        ViewLayoutParamsBinder binder = layoutParamsParserFactory.create(dataOwner);
        setCompilers((BaseLayoutParamsParser) binder);
        binder.rebindLayoutParams(view, dataOwner.getLayout());
    }

    private void setCompilers(BaseLayoutParamsParser parser) {
        parser.setPathCompiler(pathCompiler);
        parser.setScriptCompiler(scriptCompiler);
        parser.setOriginalDataCompiler(originalDataCompiler);
    }

    public void setPathCompiler(IntStyleAttr pathCompiler) {
        this.pathCompiler = pathCompiler;
    }

    public void setScriptCompiler(ScriptDataSource scriptCompiler) {
        this.scriptCompiler = scriptCompiler;
    }

    public void setOriginalDataCompiler(ObjectStore originalDataCompiler) {
        this.originalDataCompiler = originalDataCompiler;
    }

    @Override
    public void setViewLayoutParamsParserFactory(ViewLayoutParamsParserFactory factory) {
        this.layoutParamsParserFactory = factory;
    }

    @Override
    public T construct(Context context, DataOwner dataOwner) {
        T view;
        // Each stage gets its own trace section, so creation, attributes and layout show as
        // separate spans in a trace.
        TraceCompat.beginSection("VIEW_CONSTRUCTOR");
        view = createView(context);
        TraceCompat.endSection();

        TraceCompat.beginSection("VIEW_ATTR");
        // Attributes are applied before layout params, and data is not bound here: that is the job
        // of bindData.
        setAttributes(view, dataOwner);
        TraceCompat.endSection();

        TraceCompat.beginSection("VIEW_LAYOUT");
        setLayoutParams(view, dataOwner);
        TraceCompat.endSection();

        return view;
    }

    @Override
    public void bindData(DataOwner dataOwner, T view) {
        // Only swaps the argument order to reach the private reflective bindData.
        bindData(view, dataOwner);
    }

    @Override
    public void rebindAttribute(DataOwner dataOwner, T view) {
        TraceCompat.beginSection("VIEW_ATTR");
        // Every merged key is applied again, not only the changed ones, so each setter must
        // tolerate being run repeatedly.
        setAttributes(view, dataOwner);
        TraceCompat.endSection();
    }

    @Override
    public void rebindLayoutParams(DataOwner dataOwner, T view) {
        TraceCompat.beginSection("VIEW_LAYOUT");
        rebindLayoutParams(view, dataOwner);
        TraceCompat.endSection();
    }

    /**
     * True gives VISIBLE and false gives INVISIBLE, which keeps the view's space, while a value
     * the function does not accept leaves visibility unchanged.
     */
    public void setVisibility(T view, String value, BooleanFunction function) {
        if (function.accepts(value)) {
            view.setVisibility(function.apply(value) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Like setVisibility, except that false maps to GONE, so the view takes no layout space.
     */
    public void setGoneOrNot(T view, String value, BooleanFunction function) {
        if (function.accepts(value)) {
            view.setVisibility(function.apply(value) ? View.VISIBLE : View.GONE);
        }
    }

    public void setBackground(T view, String value, ViewBackgroundStyler backgroundStyleParser) {
        // Both compilers are handed to the styler before the drawable is built from the value.
        backgroundStyleParser.applyTheme(pathCompiler);
        backgroundStyleParser.applyTheme(scriptCompiler);
        view.setBackground(backgroundStyleParser.applyBackground(view, value));
    }

    public void setId(T view, String value, ContextStringFilter function) {
        if (function.canApply(value)) {
            view.setId(function.apply(value));
        }
    }

    /**
     * Each padding setter replaces one side and reads back the other three: padding (4, 8, 4, 8)
     * with a left value of 12 becomes (12, 8, 4, 8).
     */
    public void setLeftPadding(T view, String value, CompositeIntegerFunction pixelFunction) {
        if (pixelFunction.canApply(value)) {
            view.setPadding(pixelFunction.apply(value), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void setTopPadding(T view, String value, CompositeIntegerFunction pixelFunction) {
        if (pixelFunction.canApply(value)) {
            view.setPadding(view.getPaddingLeft(), pixelFunction.apply(value), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void setRightPadding(T view, String value, CompositeIntegerFunction pixelFunction) {
        if (pixelFunction.canApply(value)) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), pixelFunction.apply(value), view.getPaddingBottom());
        }
    }

    public void setBottomPadding(T view, String value, CompositeIntegerFunction pixelFunction) {
        if (pixelFunction.canApply(value)) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pixelFunction.apply(value));
        }
    }
}
