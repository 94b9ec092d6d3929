package unnamed;

public class StringTransformer implements StringConverter<String> {

	@Override
	public String apply(String value) {
		// Every value goes through getWeb, since isSupported accepts every type.
		return TemplateResourceManager.getInstance().getWeb(value);
	}

	@Override
	public boolean isSupported(String type) {
		return true;
	}
}
