/*
 * Client whose defaults are built here: t() returns a SyncBasicHttpParams filled by a(), and v()
 * returns an ns6 to which eleven objects are added in a fixed order.
 */
package unnamed;

import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.params.SyncBasicHttpParams;

@Deprecated
public class sn6 extends jn6 {
   public sn6() {
      super(null, null);
   }

   public sn6(bk6 requestExec, is6 params) {
      super(requestExec, params);
   }

   public static void a(is6 params) {
      // Sets the protocol version to HTTP/1.1, then further values, including 8192 and a value
      // built by kt6.a from a name, a package name and this class.
      ks6.a(params, HttpVersion.HTTP_1_1);
      ks6.a(params, ps6.a.name());
      gs6.a(params, true);
      gs6.c(params, 8192);
      ks6.b(params, kt6.a("Apache-HttpClient", "cz.msebera.android.httpclient.client", sn6.class));
   }

   @Override
   public is6 t() {
      SyncBasicHttpParams params = new SyncBasicHttpParams();
      a(params);
      return params;
   }

   @Override
   public ns6 v() {
      ns6 processor = new ns6();
      processor.a(new pj6());
      processor.a(new xs6());
      processor.a(new zs6());
      processor.a(new oj6());
      processor.a(new at6());
      processor.a(new ys6());
      processor.a(new lj6());
      processor.a(new sj6());
      processor.a(new mj6());
      processor.a(new rj6());
      processor.a(new qj6());
      return processor;
   }
}
