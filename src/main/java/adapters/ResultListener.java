/*
 * Re-declares listeners.ResultListener under the adapters package without adding any method.
 */
package adapters;

public interface ResultListener extends listeners.ResultListener {
}
