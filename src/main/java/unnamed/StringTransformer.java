package unnamed;

public class StringTransformer implements StringConverter<String> {

	@Override
	public String apply(String value) {
		// Every value goes through getWeb, since isSupported accepts every type.
		return TemplateResourceManager.getInstance().getWeb(value);
	}

	public boolean isSupported(String type) {
		return true;
	}

	/** The converter check under the name the engine's parsers use. */
	@Override
	public boolean canApply(String value) {
		return isSupported(value);
	}
}
