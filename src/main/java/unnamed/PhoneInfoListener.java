package unnamed;

/**
 * Receives the phone number (and password, if the step took one) from the first step of the mobile
 * registration ({@link MobileRegisterFragment}); isTest is true once the SMS code was sent, and
 * only then does MobileRegisterActivity move on to the confirm step.
 */
public interface PhoneInfoListener {
    void onPhoneInfo(boolean isTest, String mobile, String pwd);
}
