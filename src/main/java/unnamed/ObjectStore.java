package unnamed;

import io.reactivex.Observable;

public class ObjectStore implements ScriptVariableSource {
  public Object value;

  /**
   * Only the latest value is kept, and the returned observable always emits true.
   */
  public Observable<Boolean> store(Object value) {
    this.value = value;
    return Observable.just(true);
  }

  @Override
  public Object resolveValue(SourceSpec spec) {
    return value;
  }
}
