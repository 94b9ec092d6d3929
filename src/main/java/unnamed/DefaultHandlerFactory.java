package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DefaultHandlerFactory {

    /**
     * Returns a new list holding one instance of each default handler.
     */
    public static List<Object> createDefaultHandlers() {
        // Each call builds fresh instances in a new list, so callers may change it freely. The
        // list keeps the insertion order below, 44 handlers in all.
        List<Object> typeHandlers = new ArrayList<>();
        typeHandlers.add(new FirstDefaultHandler());
        typeHandlers.add(new SecondDefaultHandler());
        typeHandlers.add(new ThirdDefaultHandler());
        typeHandlers.add(new FourthDefaultHandler());
        typeHandlers.add(new FifthDefaultHandler());
        typeHandlers.add(new SixthDefaultHandler());
        typeHandlers.add(new SeventhDefaultHandler());
        typeHandlers.add(new EighthDefaultHandler());
        typeHandlers.add(new NinthDefaultHandler());
        typeHandlers.add(new TenthDefaultHandler());
        typeHandlers.add(new EleventhDefaultHandler());
        typeHandlers.add(new TwelfthDefaultHandler());
        typeHandlers.add(new ThirteenthDefaultHandler());
        typeHandlers.add(new FourteenthDefaultHandler());
        typeHandlers.add(new FifteenthDefaultHandler());
        typeHandlers.add(new SixteenthDefaultHandler());
        typeHandlers.add(new SeventeenthDefaultHandler());
        typeHandlers.add(new EighteenthDefaultHandler());
        typeHandlers.add(new NineteenthDefaultHandler());
        typeHandlers.add(new TwentiethDefaultHandler());
        typeHandlers.add(new TwentyFirstDefaultHandler());
        typeHandlers.add(new TwentySecondDefaultHandler());
        typeHandlers.add(new TwentyThirdDefaultHandler());
        typeHandlers.add(new TwentyFourthDefaultHandler());
        typeHandlers.add(new TwentyFifthDefaultHandler());
        typeHandlers.add(new TwentySixthDefaultHandler());
        typeHandlers.add(new TwentySeventhDefaultHandler());
        typeHandlers.add(new TwentyEighthDefaultHandler());
        typeHandlers.add(new TwentyNinthDefaultHandler());
        typeHandlers.add(new ThirtiethDefaultHandler());
        typeHandlers.add(new ThirtyFirstDefaultHandler());
        typeHandlers.add(new ThirtySecondDefaultHandler());
        typeHandlers.add(new ThirtyThirdDefaultHandler());
        typeHandlers.add(new ThirtyFourthDefaultHandler());
        typeHandlers.add(new ThirtyFifthDefaultHandler());
        typeHandlers.add(new ThirtySixthDefaultHandler());
        typeHandlers.add(new ThirtySeventhDefaultHandler());
        typeHandlers.add(new ThirtyEighthDefaultHandler());
        typeHandlers.add(new ThirtyNinthDefaultHandler());
        typeHandlers.add(new FortiethDefaultHandler());
        typeHandlers.add(new FortyFirstDefaultHandler());
        typeHandlers.add(new FortySecondDefaultHandler());
        typeHandlers.add(new FortyThirdDefaultHandler());
        typeHandlers.add(new FortyFourthDefaultHandler());
        return typeHandlers;
    }
}
