/*
 * Example: null becomes an empty string with no quotes, and abc becomes "abc".
 */
package unnamed;

/**
 * 数据转换为用双引号括起来的字符串。
 */
public class QuotingConverter implements Transformer<String, String> {
  @Override public String convert(String str) {
    if (str == null) return "";
    return "\"" + str + "\"";
  }
}
