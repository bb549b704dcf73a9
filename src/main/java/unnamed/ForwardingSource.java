/*
 * Okio Source that passes read, timeout and close to a wrapped source. Subclasses can override
 * read to inspect or change the bytes on their way through.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource implements Source {
   public final Source delegate;

   public ForwardingSource(Source delegate) {
      this.delegate = delegate;
   }

   @Override
   public long read(Buffer sink, long byteCount) throws IOException {
      return this.delegate.read(sink, byteCount);
   }

   @Override
   public final Timeout timeout() {
      return this.delegate.timeout();
   }

   @Override
   public void close() {
      try {
         this.delegate.close();
      } catch (Throwable thrown) {
         // Any failure from close, checked or not, propagates unchanged. The helper's declared
         // return type only lets the throw statement compile.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      // A subclass named Tee wrapping source S prints as Tee(S), using the delegate's own
      // toString.
      sb.append(this.getClass().getSimpleName());
      sb.append('(');
      sb.append(this.delegate);
      sb.append(')');
      return sb.toString();
   }

   // Rethrows checked exceptions from the delegate without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
