/*
 * Looks up protobuf lite extensions by the containing message's default instance and a field
 * number. Every instance, including the shared EMPTY_REGISTRY, holds an immutable empty map, so
 * findExtensionByNumber returns null.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.Map;

public class ExtensionRegistry {

    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(true);
    public final Map<ObjectIntPair, GeneratedMessageLite.GeneratedExtension<?, ?>> extensionsByKey;

    public ExtensionRegistry(boolean empty) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY_REGISTRY;
    }

    @SuppressWarnings("unchecked")
    public <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findExtensionByNumber(
            final ContainingType containingTypeDefaultInstance, final int fieldNumber) {
        // The unchecked cast only narrows the generic type; a key that is not present yields null.
        return (GeneratedMessageLite.GeneratedExtension)
                extensionsByKey.get(new ObjectIntPair(containingTypeDefaultInstance, fieldNumber));
    }

    /**
     * Key that matches its object by identity rather than equals(), plus an exact field number.
     */
    public static final class ObjectIntPair {
        public final Object object;
        public final int number;

        public ObjectIntPair(final Object object, final int number) {
            this.object = object;
            this.number = number;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof ObjectIntPair)) {
                return false;
            }
            final ObjectIntPair other = (ObjectIntPair) obj;
            return object == other.object && number == other.number;
        }

        @Override
        public int hashCode() {
            // Built from the identity hash to agree with the == test in equals; identity hash 1
            // and number 5 give 65535 + 5 = 65540.
            return System.identityHashCode(object) * ((1 << 16) - 1) + number;
        }
    }
}
