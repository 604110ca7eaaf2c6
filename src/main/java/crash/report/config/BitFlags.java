package crash.report.config;

import java.util.concurrent.atomic.AtomicReference;

public class BitFlags {
  public static final AtomicReference<Long> flags = new AtomicReference<>((long)0);

  /**
   * Sets the given bits in {@link #flags}, giving up after five failed attempts.
   */
  public static void addFlags(long bits){
    for (int i = 0; i < 5; i++) {
      Long current = BitFlags.flags.get();
      // OR keeps bits that are already set. A lost race retries with the newer value.
      if (BitFlags.flags.compareAndSet(current, current | bits)) {
        break;
      }
    }
  }
}
