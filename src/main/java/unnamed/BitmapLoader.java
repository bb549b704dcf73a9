/*
 * Coroutine body that works on a copy: invoke asks create for a new instance bound to the scope,
 * then runs invokeSuspend on it, which branches on kind. Kind 0 runs an OkHttp request on the
 * client kept in an ApiClient and returns the response body bytes or throws ApiException. Kind 1
 * takes the job out of a JobHolder, launches a CursorBlinkTask given that old job, and returns
 * whether the new job was stored. Kind 2 reads a content Uri, decodes it downsampled, scales it so
 * its longer side is at most about 2560 px, and returns JPEG bytes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Three coroutine bodies selected by kind: 0 performs an HTTP fetch, 1 swaps a background blink
 * job, and 2 reads an image and re-encodes it.
 */
public final class BitmapLoader extends SuspendLambda implements Function2 {
   /**
    * Picks both the casts in create and the branch in invokeSuspend; any value other than 0 or 1
    * is handled as kind 2.
    */
   public final byte kind;
   /**
    * ApiClient for kind 0 and Context for kind 2; for kind 1 it starts unset and create stores the
    * coroutine scope here.
    */
   public Object receiver;
   /**
    * Request for kind 0, JobHolder for kind 1, image Uri for kind 2.
    */
   public final Object argument;

   public BitmapLoader(Object receiver, Object argument, Continuation continuation, byte kind) {
      super(2, continuation);
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   /**
    * Leaves receiver null; create later fills it with the scope it is given.
    */
   public BitmapLoader(JobHolder holder, Continuation continuation) {
      super(2, continuation);
      this.kind = 1;
      this.argument = holder;
   }

   @Override
   public final Object invoke(Object scopeArg, Object continuationArg) {
      byte kind = this.kind;
      CoroutineScope scope = (CoroutineScope) scopeArg;
      Continuation continuation = (Continuation) continuationArg;

      // All branches do the same thing: the instance invoked acts as a template, and the fresh
      // copy from create is started with Unit.
      switch(kind) {
         case 0:
            return ((BitmapLoader) this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);

         case 1:
            return ((BitmapLoader) this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);

         default:
            return ((BitmapLoader) this.create(continuation, scope)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      byte kind = this.kind;
      Object argument = this.argument;
      // Kinds 0 and 2 ignore value and copy receiver and argument; kind 1 keeps the holder and
      // takes value, the scope, as its receiver.
      switch(kind) {
         case 0:
            return new BitmapLoader((ApiClient) this.receiver, (Request) argument, continuation, (byte) 0);

         case 1: {
            BitmapLoader loader = new BitmapLoader((JobHolder) argument, continuation);
            loader.receiver = value;
            return loader;
         }

         default:
            return new BitmapLoader((Context) this.receiver, (Uri) argument, continuation, (byte) 2);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         byte kind = this.kind;
         byte[] jpegBytes = null;
         boolean stored = true;
         Object argument = this.argument;
         switch(kind) {
            case 0: {
               Request request = (Request) argument;
               // A failure handed in as the resume result is rethrown before any work starts.
               ResultKt.throwOnFailure(result);
               Response response;
               try {
                  // The client comes from the ApiClient's tertiary field; execute blocks this
                  // thread until the response or an I/O error arrives.
                  OkHttpClient client = (OkHttpClient) ((ApiClient) this.receiver).tertiary;
                  response = client.newCall(request).execute();
               } catch (IOException e) {
                  String url = request.url().toString();
                  String simpleName = e.getClass().getSimpleName();
                  String message = e.getMessage();
                  Log.w("Gleisplan",
                        Strings.concat("po\u0142\u0105czenie z ", url, ": ", simpleName, ": ").append(message)
                        .toString());
                  // Any I/O failure is logged and reported as an ApiException with code 0.
                  throw new ApiException("No connection to the server", 0);
               }

               byte[] body;
               try {
                  // The body is read before the status check, so error responses pass their bytes
                  // and HTTP code to ErrorFormatter, e.g. a 404 becomes an ApiException with code
                  // 404.
                  body = response.body().bytes();
                  if (!response.isSuccessful()) {
                     int code;
                     throw new ApiException(ErrorFormatter.format(body, code = response.code()), code);
                  }
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     // closeFinally closes the response and keeps e as the exception that
                     // propagates, adding any close failure as suppressed.
                     CloseableKt.closeFinally(response, e);
                  }
               }

               // On success the response is closed only after its bytes were copied, and those
               // bytes are the coroutine result.
               response.close();
               return body;
            }

            case 1: {
               ResultKt.throwOnFailure(result);
               CoroutineScope scope = (CoroutineScope) this.receiver;
               JobHolder holder = (JobHolder) argument;
               // The slot is emptied first, and the old job goes to the new CursorBlinkTask.
               Job previous = holder.job.getAndSet(null);
               AtomicReference jobRef = holder.job;
               Job job = Launcher.launch(scope, null, new CursorBlinkTask(previous, holder, null, (byte) 1), 3);
               // publishes the new job unless another one was stored in the meantime
               while (!jobRef.compareAndSet(null, job)) {
                  // If another job got in first, the new one is not published and false is
                  // returned; if the slot is still empty, the compare-and-set is retried.
                  if (jobRef.get() != null) {
                     stored = false;
                     break;
                  }
               }

               return stored;
            }

            default: {
               ResultKt.throwOnFailure(result);
               // openInputStream can return null, which leads to the "no image" branch below.
               InputStream stream = ((Context) this.receiver).getContentResolver().openInputStream((Uri) argument);
               if (stream != null) {
                  byte[] imageBytes;
                  try {
                     // Buffer size is at least DEFAULT_BUFFER_SIZE bytes, or larger when available() reports
                     // more.
                     ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(ConstantsKt.DEFAULT_BUFFER_SIZE, stream.available()));
                     byte[] chunk = new byte[ConstantsKt.DEFAULT_BUFFER_SIZE];
                     // Copies chunk by chunk until read returns -1 at the end of the stream.
                     for (int read = stream.read(chunk); read >= 0; read = stream.read(chunk)) {
                        buffer.write(chunk, 0, read);
                     }

                     imageBytes = buffer.toByteArray();
                  } catch (Throwable e) {
                     try {
                        throw e;
                     } finally {
                        CloseableKt.closeFinally(stream, e);
                     }
                  }

                  stream.close();
                  BitmapFactory.Options bounds = new BitmapFactory.Options();
                  // This first pass only fills outWidth and outHeight without allocating pixels,
                  // so the sample size can be chosen before the real decode.
                  bounds.inJustDecodeBounds = true;
                  BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
                  // doubles the sample size while the halved image would still be at least 2560 px
                  int sampleSize = 1;
                  while (true) {
                     int longerSide = Math.max(bounds.outWidth, bounds.outHeight);
                     int doubled = sampleSize * 2;
                     // Example: a 6000 px longer side gives 6000/2=3000, not below 2560, so
                     // sampleSize becomes 2; then 6000/4=1500 stops the loop and the decode is
                     // about 3000 px. Unreadable bounds are -1, so the loop stops at 1.
                     if (longerSide / doubled < 2560) {
                        break;
                     }

                     sampleSize = doubled;
                  }

                  BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                  decodeOptions.inSampleSize = sampleSize;
                  Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, decodeOptions);
                  if (bitmap != null) {
                     // Example: a 3000x2000 bitmap gives scale about 0.853 and becomes about
                     // 2560x1706; if the longer side is already at most 2560, scale is 1 or more
                     // and the bitmap is kept as is.
                     float scale = 2560.0F / Math.max(bitmap.getWidth(), bitmap.getHeight());
                     if (scale < 1.0F) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                              (int) (bitmap.getHeight() * scale), true);
                     }

                     ByteArrayOutputStream output = new ByteArrayOutputStream();
                     try {
                        // JPEG at quality 85, written to memory; these bytes are the coroutine
                        // result.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                        jpegBytes = output.toByteArray();
                     } catch (Throwable e) {
                        try {
                           throw e;
                        } finally {
                           CloseableKt.closeFinally(output, e);
                        }
                     }

                     output.close();
                     return jpegBytes;
                  }

                  // A null bitmap means decodeByteArray could not turn the bytes into an image.
                  Errors.illegalState("bad image");
                  return jpegBytes;
               }

               Errors.illegalState("no image");
               return jpegBytes;
            }
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves unchanged through rethrow.
         throw rethrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the original object is thrown; no
      // value is ever returned.
      throw (T) thrown;
   }
}
