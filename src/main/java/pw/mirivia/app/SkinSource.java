package pw.mirivia.app;

/**
 * A skin exposes its name, url, hash, raw data and type.
 */
public interface SkinSource {
    String getSkinName();

    String getSkinUrl();

    String getSkinHash();

    DataHolder getSkinData();

    String getSkinType();
}
