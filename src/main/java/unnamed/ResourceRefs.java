package unnamed;

import java.util.regex.Pattern;

public class ResourceRefs {
    /**
     * 是否引用
     * <p>
     * 格式
     * "@{StyleClass.attrName}"
     */
    public static boolean isResourceRef(String ref) {
        // Inside the brackets, '*' and '.' are literal. The text must end with a word character
        // before "}", so "@{Style.color}" matches and "@{Style.}" does not.
        String refRegex = "@\\{[\\w*\\.]*\\w\\}";
        return Pattern.compile(refRegex).matcher(ref).matches();
    }

    /**
     * @param ref :"@{StyleClass.attrName}"
     * @return 去掉 "@{" 与 "}" 后按 "." 拆分得到的各部分
     */
    public static String[] splitResourceRef(String ref) {
        // Assumes the "@{...}" form. "@{A.b}" gives ["A", "b"]. Input shorter than three
        // characters throws.
        return ref.substring(2, ref.length() - 1).split("\\.");
    }


}
