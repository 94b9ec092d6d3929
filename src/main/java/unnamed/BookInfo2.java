/*
 * Holds one book's data for the shelf, serialized with fastjson. The first seven fields are
 * written under short JSON keys such as bName and bId, and the block of fields marked
 * serialize=false is left out of that output. The constructor sets most strings to "" rather than
 * null. The pinyin and uuid getters fill their field on first use and return the cached value
 * after that. equals and hashCode agree on the same three fields: uuid, bookType and lastModified.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

import java.util.UUID;

public class BookInfo2 {
   @JSONField(
      name = "readTime"
   )
   public String readTime;
   @JSONField(
      name = "bName"
   )
   public String bookName;
   @JSONField(
      name = "rName"
   )
   public String resourceName;
   @JSONField(
      name = "bId"
   )
   public int bookId;
   @JSONField(
      name = "totalSize"
   )
   public int totalSize;
   @JSONField(
      name = "author"
   )
   public String author;
   @JSONField(
      name = "bType"
   )
   public int bookType;
   /**
    * Each field from here down to remark carries serialize=false, so fastjson leaves it out of the
    * JSON it writes.
    */
   @JSONField(
      serialize = false
   )
   public String tag;
   @JSONField(
      serialize = false
   )
   public String pinYinTitle;
   @JSONField(
      serialize = false
   )
   public String category;
   @JSONField(
      serialize = false
   )
   public String publisher;
   @JSONField(
      serialize = false
   )
   public String fileMd5;
   @JSONField(
      serialize = false
   )
   public boolean isLocal;
   @JSONField(
      serialize = false
   )
   public String pinYinSearch;
   @JSONField(
      serialize = false
   )
   public String summary;
   @JSONField(
      serialize = false
   )
   public ViewState2 extraInfo;
   @JSONField(
      serialize = false
   )
   public String filePath;
   @JSONField(
      serialize = false
   )
   public int sortIndex;
   @JSONField(
      serialize = false
   )
   public int downloadState;
   @JSONField(
      serialize = false
   )
   public String coverUrl;
   @JSONField(
      serialize = false
   )
   public String introduction;
   @JSONField(
      serialize = false
   )
   public boolean isTop;
   @JSONField(
      serialize = false
   )
   public String subtitle;
   @JSONField(
      serialize = false
   )
   public long minSize;
   @JSONField(
      serialize = false
   )
   public String extra;
   @JSONField(
      serialize = false
   )
   public boolean isCompressed;
   @JSONField(
      serialize = false
   )
   public boolean isSelected;
   @JSONField(
      serialize = false
   )
   public int pageCount;
   @JSONField(
      serialize = false
   )
   public int chapterCount;
   @JSONField(
      serialize = false
   )
   public long lastModified;
   @JSONField(
      serialize = false
   )
   public String downloadUrl;
   @JSONField(
      serialize = false
   )
   public String lastChapter;
   @JSONField(
      serialize = false
   )
   public int endPos;
   @JSONField(
      serialize = false
   )
   public byte encryptType;
   @JSONField(
      serialize = false
   )
   public String shortDesc;
   @JSONField(
      serialize = false
   )
   public boolean isDeleted;
   @JSONField(
      serialize = false
   )
   public int sortGroup;
   @JSONField(
      serialize = false
   )
   public String uuid;
   @JSONField(
      serialize = false
   )
   public int progress;
   @JSONField(
      serialize = false
   )
   public int readStatus;
   @JSONField(
      serialize = false
   )
   public String coverImage;
   @JSONField(
      serialize = false
   )
   public int version;
   @JSONField(
      serialize = false
   )
   public int sortOrder;
   @JSONField(
      serialize = false
   )
   public int startPos;
   @JSONField(
      serialize = false
   )
   public boolean isFavorite;
   @JSONField(
      serialize = false
   )
   public long maxSize;
   @JSONField(
      serialize = false
   )
   public int flag;
   @JSONField(
      serialize = false
   )
   public boolean isChecked;
   @JSONField(
      serialize = false
   )
   public String remark;


   /**
    * Strings start as "" rather than null. This means the TextUtils.isEmpty checks in the getters
    * treat them as not yet computed. tag, category, fileMd5 and the other fields not assigned here
    * keep Java defaults (null, 0, false). minSize and maxSize both start at 100000000.
    */
   public BookInfo2() {
      this.bookName = "";
      this.subtitle = "";
      this.uuid = "";
      this.author = "";
      this.publisher = "";
      this.pinYinTitle = "";
      this.pinYinSearch = "";
      this.sortIndex = 0;
      this.shortDesc = "";
      this.summary = "";
      this.minSize = 100000000L;
      this.maxSize = 100000000L;
      this.isSelected = false;
      this.isChecked = false;
   }

   /**
    * The pinyin form of bookName comes from core.getPinYinStr on the first call that finds the
    * field empty, and is cached after that. A later change to bookName is not reflected until
    * pinYinTitle is reset to null or "".
    */
   public String getPinYinTitle() {
      if(TextUtils.isEmpty(this.pinYinTitle)) {
         this.pinYinTitle = core.getPinYinStr(this.bookName);
      }

      return this.pinYinTitle;
   }

   /**
    * Works like getPinYinTitle but uses SearchLocalBookUtil.getPinYin and keeps its own cache. The
    * two pinyin fields can therefore hold different forms of the same title.
    */
   public String getPinYinSearch() {
      if(TextUtils.isEmpty(this.pinYinSearch)) {
         this.pinYinSearch = SearchLocalBookUtil.getPinYin(this.bookName);
      }

      return this.pinYinSearch;
   }

   /**
    * Assigns a random UUID the first time the field is empty and returns the same value
    * afterwards. equals and hashCode read the field directly, not through this getter. A book
    * whose uuid is still "" therefore gets a different hashCode once this method has run, so a
    * book already held in a hash-based collection would no longer be found under its old hash.
    */
   public String getUuid() {
      if(TextUtils.isEmpty(this.uuid)) {
         this.uuid = UUID.randomUUID().toString();
      }

      return this.uuid;
   }

   /**
    * Only an object of exactly this class can be equal; subclasses are not. uuids must match, with
    * two nulls counting as a match, and bookType and lastModified must both be equal. Both labeled
    * breaks end with result false, except the path where all three checks pass.
    */
   @Override
   public boolean equals(Object obj) {
      boolean result;
      if(this == obj) {
         result = true;
      } else {
         done: {
            notEqual: {
               if(obj != null) {
                  Class otherClass = obj.getClass();
                  if(BookInfo2.class == otherClass) {
                     BookInfo2 other = (BookInfo2)obj;
                     if(this.uuid == null) {
                        if(other.uuid != null) {
                           result = false;
                           break notEqual;
                        }
                     } else if(!this.uuid.equals(other.uuid)) {
                        result = false;
                        break done;
                     }

                     if(this.bookType != other.bookType || this.lastModified != other.lastModified) {
                        result = false;
                        break done;
                     }

                     result = true;
                     break done;
                  }
               }

               result = false;
            }
         }
      }

      return result;
   }

   /**
    * Mixes the same three fields that equals compares, so equal books hash alike. lastModified is
    * folded to an int by XOR-ing its high 32 bits into its low bits. Example: uuid null, bookType
    * 1, lastModified 0 gives ((0+31)*31+1)*31+0 = 29822.
    */
   @Override
   public int hashCode() {
      int uuidHash = this.uuid == null ? 0 : this.uuid.hashCode();
      int type = this.bookType;
      int timeHash = (int)(this.lastModified ^ this.lastModified >>> 32);
      return ((uuidHash + 31) * 31 + type) * 31 + timeHash;
   }

   /** Row id of the book in the shelf database. */
   public long id;

   /** Kind of shelf item (book format, or folder/ad items of the shelf). */
   public int type;

   /** The shelf folder the book is in ("书架" for the shelf itself). */
   public String bookClass;

   /** Key of the cover bitmap in the image cache. */
   public String cacheKey;

   /** Local path of the cover image. */
   public String coverPath;

   /** Title drawn on a generated cover. */
   public String coverTitle;

   /** Corner tag and badge drawn on the cover. */
   public String coverTag;

   public String coverBadge;

   /** Reading/update state of the book as stored in the shelf row. */
   public int bookStatus;

   /** Label shown on the shelf item. */
   public String label;

   /** Source (tags column) of the book. */
   public String source;

   /** The book's resource (plugin/package) as stored in the catalog. */
   public int resourceId;

   public int resourceType;

   public int resourceVersion;
}
