// Stands in for a library-internal consent type named by merged library code (DispatchRunnable kinds 6-7, DataHolder.get()); only the members called.
package consent;

public interface FormFactoryProvider extends ComponentProvider {
    @Override
    FormFactory get();
}
