package unnamed;

public final class UserNameProvider {
    public static String getUserName() {
        return ModuleRegistry2.get(AccountInfoService.class).getUserName();
    }
}
