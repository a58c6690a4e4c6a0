/*
 * Shares Defaults.INSTANCE as an implicitly static final interface constant.
 */
package app.media.net;

public interface Constants {
  Defaults DEFAULT = Defaults.INSTANCE;
}
