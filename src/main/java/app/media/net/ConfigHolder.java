/*
 * Holds one bc.e_2 config value, fixed at construction.
 */
package app.media.net;

public final class ConfigHolder {

    public ConfigHolder(bc.e_2 config) {
        this.config = config;
    }

    public final bc.e_2 config;

}
