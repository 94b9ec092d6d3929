/*
 * Combines the shape items of a ShapeGroup into one drawable, path-producing unit under an
 * optional shared transform. Contents come from each ItemFactory, and the transform comes from the
 * first ByteReader item. draw, getBounds and getPath walk the contents from last to first and
 * compose the group transform onto the caller's matrix. merge lets each child see its siblings,
 * dispatchNodes resolves key paths into the children, and observe forwards value callbacks to the
 * transform. The scratch objects transformMatrix, path and rect are reused by every call, so a
 * returned Path or Matrix is overwritten by the next call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ContentGroup implements DrawingContent, PathSource, KeyframeAnimationBase.AnimationListener, Listener2 {
    /**
     * Scratch matrix shared by draw, getBounds and getPath; getTransformMatrix also returns it,
     * reset to identity, when there is no transform.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final List<Mergeable> contents;
    @Nullable
    public List<PathSource> pathContents;
    @Nullable
    public AnimatableTransform transform;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup) {
        this(lottieDrawable, layer, shapeGroup.getName(), createContents(lottieDrawable, layer, shapeGroup.getShapes()), findTransform(shapeGroup.getShapes()));
    }

    /**
     * Factories that return null are dropped, so the list can be shorter than the shape list; the
     * surviving items keep their order.
     */
    public static List<Mergeable> createContents(LottieDrawable lottieDrawable, BaseLayer baseLayer, List<ItemFactory> shapeListItems) {
        List<Mergeable> contents = new ArrayList<>(shapeListItems.size());

        for (int i = 0; i < shapeListItems.size(); ++i) {
            Mergeable content = shapeListItems.get(i).create(lottieDrawable, baseLayer);
            if (content != null) {
                contents.add(content);
            }
        }

        return contents;
    }

    @Nullable
    public static ByteReader findTransform(List<ItemFactory> contentModels) {

        for (int i = 0; i < contentModels.size(); ++i) {
            ItemFactory contentModel = contentModels.get(i);
            if (contentModel instanceof ByteReader) {
                return (ByteReader) contentModel;
            }
        }

        return null;
    }

    /**
     * Filled on the first call only, so items added to contents afterwards are not picked up.
     */
    public List<PathSource> getPathContents() {
        if (this.pathContents == null) {
            this.pathContents = new ArrayList<>();

            for (int i = 0; i < this.contents.size(); ++i) {
                Mergeable content = this.contents.get(i);
                if (content instanceof PathSource) {
                    this.pathContents.add((PathSource) content);
                }
            }
        }

        return this.pathContents;
    }

    /**
     * With a transform this returns that transform's own matrix; otherwise it returns the shared
     * scratch matrix reset to identity.
     */
    public Matrix getTransformMatrix() {
        if (this.transform != null) {
            return this.transform.getMatrix();
        } else {
            this.transformMatrix.reset();
            return this.transformMatrix;
        }
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer parentLayer, String name, List<Mergeable> contents, @Nullable ByteReader transform) {
        this.name = name;
        this.lottieDrawable = lottieDrawable;
        this.contents = contents;
        // Registering this group as a listener routes transform changes to onValueChanged, which
        // invalidates the drawable.
        if (transform != null) {
            this.transform = transform.getTransform();
            this.transform.addAnimations(parentLayer);
            this.transform.addListener(this);
        }

        // The first loop collects items in reverse and the second walks that list in reverse, so
        // setListIterator is called in forward order. For contents [A, B, C] where A and C
        // qualify, the collected list is [C, A] and A is called first. Each iterator starts after
        // the last element.
        List<ListIteratorAware> listIterAwareContents = new ArrayList<>();

        for (int i = contents.size() - 1; i >= 0; --i) {
            Mergeable content = contents.get(i);
            if (content instanceof ListIteratorAware) {
                listIterAwareContents.add((ListIteratorAware) content);
            }
        }

        for (int i = listIterAwareContents.size() - 1; i >= 0; --i) {
            listIterAwareContents.get(i).setListIterator(contents.listIterator(contents.size()));
        }

    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void merge(List<Mergeable> contentsBefore, List<Mergeable> contentsAfter) {
        // Items are visited from last to first. For three items c0..c2, c2 gets (before, [c0,
        // c1]), c1 gets (before + [c2], [c0]) and c0 gets (before + [c2, c1], []); each second
        // list is a view of contents.
        List<Mergeable> mergedBefore = new ArrayList<>(contentsBefore.size() + this.contents.size());
        mergedBefore.addAll(contentsBefore);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Mergeable content = this.contents.get(i);
            content.merge(mergedBefore, this.contents.subList(0, i));
            mergedBefore.add(content);
        }

    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // preConcat applies the group transform before the parent matrix. Opacity is a percentage:
        // parentAlpha 200 at opacity 50 gives 200 * 0.5 / 255 * 255 = 100, truncated to int.
        this.transformMatrix.set(parentMatrix);
        if (this.transform != null) {
            this.transformMatrix.preConcat(this.transform.getMatrix());
            parentAlpha = (int) ((float) parentAlpha * ((float) (Integer) this.transform.getOpacity().getValue() / 100.0F) / 255.0F * 255.0F);
        }

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Mergeable content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, this.transformMatrix, parentAlpha);
            }
        }

    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        this.transformMatrix.set(parentMatrix);
        if (this.transform != null) {
            this.transformMatrix.preConcat(this.transform.getMatrix());
        }

        // rect is cleared before use. outBounds is not cleared, so a non-empty value passed in is
        // kept in the union.
        this.rect.set(0.0F, 0.0F, 0.0F, 0.0F);

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Mergeable content = this.contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(this.rect, this.transformMatrix);
                // The first child's bounds replace an empty outBounds; after that, each child's
                // bounds are merged by taking the min of left and top and the max of right and
                // bottom.
                if (outBounds.isEmpty()) {
                    outBounds.set(this.rect);
                } else {
                    outBounds.set(Math.min(outBounds.left, this.rect.left), Math.min(outBounds.top, this.rect.top), Math.max(outBounds.right, this.rect.right), Math.max(outBounds.bottom, this.rect.bottom));
                }
            }
        }

    }

    @Override
    public Path getPath() {
        // Only the group's own transform is applied here, not a parent matrix; the shared path is
        // rebuilt from scratch on every call.
        this.transformMatrix.reset();
        if (this.transform != null) {
            this.transformMatrix.set(this.transform.getMatrix());
        }

        this.path.reset();

        for (int i = this.contents.size() - 1; i >= 0; --i) {
            Mergeable content = this.contents.get(i);
            if (content instanceof PathSource) {
                this.path.addPath(((PathSource) content).getPath(), this.transformMatrix);
            }
        }

        return this.path;
    }

    @Override
    public void dispatchNodes(Filter2 keyPath, int depth, List<Filter2> accumulator, Filter2 currentPartialKeyPath) {
        // A node named "__container" adds no key of its own and cannot be a resolved match, but
        // its children are still searched when the key path continues.
        if (keyPath.matches(this.getName(), depth)) {
            if (!"__container".equals(this.getName())) {
                currentPartialKeyPath = currentPartialKeyPath.addKey(this.getName());
                if (keyPath.fullyResolvesTo(this.getName(), depth)) {
                    accumulator.add(currentPartialKeyPath.resolve(this));
                }
            }

            if (keyPath.hasContinuation(this.getName(), depth)) {
                int newDepth = depth + keyPath.getDepthIncrement(this.getName(), depth);

                for (int i = 0; i < this.contents.size(); ++i) {
                    Mergeable content = this.contents.get(i);
                    if (content instanceof Listener2) {
                        ((Listener2) content).dispatchNodes(keyPath, newDepth, accumulator, currentPartialKeyPath);
                    }
                }
            }

        }
    }

    @Override
    public <T> void observe(T property, @Nullable ValueCallback2<T> callback) {
        // Only transform properties can be observed; without a transform the callback is ignored.
        if (this.transform != null) {
            this.transform.setValueCallback(property, callback);
        }

    }
}
