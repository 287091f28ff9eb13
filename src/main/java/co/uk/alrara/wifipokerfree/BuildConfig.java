package co.uk.alrara.wifipokerfree;

/**
 *this is the configuration file.
 */
public final class BuildConfig {
	   public static final boolean DEBUG = true;
}
