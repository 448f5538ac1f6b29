// Stands in for a library-internal consent type named by merged library code (DispatchRunnable kinds 6-7, DataHolder.get()); only the members called.
package consent;

public final class ConsentComponents {
    public final ConsentCache cache;
    public final FormFactory formFactory;
    public final ConsentTask consentTask;

    public ConsentComponents(ConsentCache cache, FormFactory formFactory, ConsentTask consentTask) {
        this.cache = cache;
        this.formFactory = formFactory;
        this.consentTask = consentTask;
    }
}
