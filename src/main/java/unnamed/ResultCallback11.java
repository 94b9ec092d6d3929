package unnamed;

public interface ResultCallback11 {
    void onResult(DailyThemeFragment fragment);
}
