package iconfont.icons;

/**
 * Icons used by the status widget, each with the character drawn for it.
 */
public enum FontIcon {
    fa_refresh('\u21bb'),
    fa_exclamation_circle('!'),
    fa_check('\u2713'),
    fa_check_circle('\u2714'),
    fa_clock_o('\u231a'),
    fa_warning('\u26a0'),
    fa_info_circle('\u2139'),
    fa_shield('\u26e8'),
    fa_ban('\u2298');

    public final char character;

    FontIcon(char character) {
        this.character = character;
    }
}
