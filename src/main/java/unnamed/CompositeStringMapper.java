/*
 * Converts a string to an Integer by delegating to whichever of two mappers accepts it, trying
 * ResourceRefResolver first and ColorValueParser second.
 */
package unnamed;

public class CompositeStringMapper implements StringConverter<Integer> {
    public StringConverter<Integer> selected;

    public ColorValueParser secondMapper;
    public ResourceRefResolver firstMapper;

    public CompositeStringMapper(){
        secondMapper = new ColorValueParser();
        firstMapper = new ResourceRefResolver();
    }

    @Override
    public boolean canApply(String colorStr){
        // canApply must run on the same string before apply, because apply uses the mapper chosen
        // here. An accepted SourceSpec.EMPTY instance leaves none chosen, so apply then returns 0.
        selected = null;

        if(colorStr == SourceSpec.EMPTY) {
            return true;
        }

        if(firstMapper.canApply(colorStr)) {
            selected = firstMapper;
            return true;
        }

        if(secondMapper.accepts(colorStr)){
            selected = secondMapper;
            return true;
        }

        return false;
    }

    @Override
    public Integer apply(String colorStr) {
        if(selected != null){
            return selected.apply(colorStr);
        }

        return 0;
    }
}
