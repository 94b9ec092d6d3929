package unnamed;

/**
 * The fragment of the home ("shouye") bottom tab: the channel tabs of the home group. The home
 * activity asks for it to decide on the slide-down splash; NaviChannelFragment2 is it.
 */
public abstract class NaviHomeFragment extends NaviChannelFragment {
}
