/*
 * Abstract base with no members, annotated as a Descriptor with tags 0.
 */
package unnamed;

@Descriptor(tags = 0)
public abstract class ShapeContentBase extends BaseDescriptor {

}
