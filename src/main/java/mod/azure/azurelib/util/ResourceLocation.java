/*
 * A namespaced resource name, equal by value and shown as namespace:path.
 */
package mod.azure.azurelib.util;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
