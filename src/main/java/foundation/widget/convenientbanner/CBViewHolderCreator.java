package foundation.widget.convenientbanner;

/**
 * Builds a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
