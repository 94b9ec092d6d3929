/*
 * Declares one method that builds a CardMapper from a given AttributeStore2.
 */
package unnamed;

public interface CardMapperFactory {
    CardMapper create(AttributeStore2 extAttributeStore);
}
