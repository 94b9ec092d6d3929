package unnamed;

/** Controller of the ad card on the news detail page. */
public class AdCardController {
}
