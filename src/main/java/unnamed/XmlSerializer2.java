/*
 * Writes XML into a StringBuilder from start-tag, end-tag and namespace events, starting with an
 * XML declaration. A start tag is left open so endTag can self-close it, or write a separate
 * indented closing tag once a child was written; depth drives the tab indentation. Namespaces
 * added with startNamespace become xmlns attributes on the next start tag and resolve prefixes
 * until endNamespace removes them. getOutput returns everything written so far.
 */
package unnamed;

import java.util.List;

public class XmlSerializer2 implements XmlWriter {
  // 当前有效标签嵌套深度，用于格式化输出时添加缩进
  public int depth = 0;

  // 是否需要关闭标签
  public boolean needsClose;

  // Xml写入目标
  public StringBuilder buffer;

  // 当前有效的命名空间
  public KeyValueRegistry namespaces;

  public XmlSerializer2() {
    buffer = new StringBuilder();
    // Xml声明
    buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
    // 命名空间表
    namespaces = new KeyValueRegistry();
  }

  @Override
  public void startTag(XmlStartTag startTag) {
    // The previous start tag is still open; closing it with ">" makes this tag its child.
    if (needsClose) {
      buffer.append(">\n");
    }

    // Indents by the current depth and then increments it, so the root tag has no tabs and its
    // children have one.
    writeIndent(depth++);
    buffer.append('<');

    // 如果存在命名空间前缀，则写入命名空间
    if (startTag.getNamespace() != null) {
      // A registered prefix is used when found; otherwise the namespace string itself is written
      // as the prefix.
      String prefix = namespaces.findValue(startTag.getNamespace());
      if (prefix != null) {
        buffer.append(prefix).append(":");
      } else {
        buffer.append(startTag.getNamespace()).append(":");
      }
    }

    buffer.append(startTag.getName());
    // Declarations registered through startNamespace are written here as xmlns attributes of this
    // element.
    List<KeyValueRegistry.KeyValue> pending = namespaces.drainPending();
    if (!pending.isEmpty()) {
      for (KeyValueRegistry.KeyValue pair : pending) {
        buffer.append(" xmlns:").append(pair.getKey()).append("=\"")
            .append(pair.getValue())
            .append("\"");
      }
    }

    needsClose = true;

    // Attributes must be appended while the tag is still open, before a later startTag or endTag
    // closes it.
    XmlAttribute[] attributes = startTag.getAttributes().toArray();
    for (XmlAttribute attribute : attributes) {
      writeAttribute(attribute);
    }
  }

  public final void writeAttribute(XmlAttribute attribute) {
    buffer.append(" ");
    String namespaceKey = attribute.getNamespace();
    // Same lookup as for tags, but a null or empty result writes no prefix, so an attribute
    // without a namespace stays unprefixed.
    String prefix = this.namespaces.findValue(namespaceKey);
    if (prefix == null) {
      // Use the namespace as the prefix.
      prefix = attribute.getNamespace();
    }

    // Only write the prefix if it is not empty.
    if (prefix != null && !prefix.isEmpty()) {
      buffer.append(prefix).append(':');
    }

    // Write escaped XML
    String value = XmlEscaper.escape(attribute.getValue());
    // Only the value is escaped; the name is written as given.
    buffer.append(attribute.getName()).append('=').append('"').append(value).append('"');
  }

  @Override
  public void endTag(XmlEndTag endTag) {
    // Decrementing first aligns the closing tag with its start tag's indent.
    --depth;
    // needsClose is still true only if no child started since this tag opened. Trace: startTag a,
    // startTag b, endTag b, endTag a gives "<a>\n\t<b />\n</a>\n" after the declaration.
    if (needsClose) {
      // Since we haven't written out any children, let's just self close this tag.
      buffer.append(" />\n");
    } else {
      writeIndent(depth);
      buffer.append("</");

      if (endTag.getNamespace() != null) {
        String prefix = namespaces.findValue(endTag.getNamespace());
        if (prefix != null) {
          buffer.append(prefix).append(":");
        } else {
          buffer.append(endTag.getNamespace()).append(":");
        }
      }

      buffer.append(endTag.getName());
      buffer.append(">\n");
    }
    // Cleared so that if the parent's endTag comes next, it writes a full closing tag.
    needsClose = false;
  }

  @Override
  public void startNamespace(KeyValuePair namespace) {
    namespaces.addPair(namespace);
  }

  @Override
  public void endNamespace(KeyValueRemoval namespace) {
    namespaces.removePair(namespace);
  }

  public final void writeIndent(int indent) {
    for (int i = 0; i < indent; i++) {
      buffer.append("\t");
    }
  }

  public String getOutput() {
    return buffer.toString();
  }
}
