package bradezo.coloring.finger.dino;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
