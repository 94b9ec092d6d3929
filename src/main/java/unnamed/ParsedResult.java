/*
 * A mutable result of a parse, holding a key, a JSON payload and a success flag, all written and
 * read through plain accessors.
 */
package unnamed;

import org.json.JSONObject;

public class ParsedResult {
    public String key;
    public JSONObject data;
    public boolean success;

    public String getKey() {
        return key;
    }
    public JSONObject getData(){
        return data;
    }
    public boolean isSuccess(){
        return success;
    }
    public void setKey(String key){
        this.key = key;
    }
    public void setData(JSONObject data){
        this.data=data;
    }
    public void setSuccess(boolean result){
        this.success=result;
    }
    public void setDescription(String description){

    }
}
