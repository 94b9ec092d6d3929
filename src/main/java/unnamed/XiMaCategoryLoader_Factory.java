/*
 * Stateless provider whose shared INSTANCE and static create() both give a new XiMaCategoryLoader
 * on each call. get() simply delegates to create().
 */
package unnamed;

public final class XiMaCategoryLoader_Factory implements TypedProvider<XiMaCategoryLoader> {

  public static final XiMaCategoryLoader_Factory INSTANCE = new XiMaCategoryLoader_Factory();

  public static XiMaCategoryLoader_Factory getInstance() {
    return INSTANCE;
  }

  public static XiMaCategoryLoader create() {
    return new XiMaCategoryLoader();
  }

  @Override
  public XiMaCategoryLoader get() {
    return create();
  }
}
