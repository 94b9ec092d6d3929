package unnamed;

public interface ResultCallback12 {
    public void onResult(OlympicChannelFragment2 fragment);
}
