package unnamed;

/**
 * Receives the phone number and password entered on the first step of the mobile registration
 * (MobileRegisterActivity moves on to the next step with them); isTest marks a test number.
 */
public interface PhoneInfoListener {
    void onPhoneInfo(boolean isTest, String mobile, String pwd);
}
