/*
 * Groups small independent routines around the clock and control flow: static methods that write
 * "Hello" to standard output, instance methods that read System.currentTimeMillis() several times
 * and report how the readings compare, methods that raise a checked Exception and rethrow it
 * inside a RuntimeException, methods that return a fresh java.util.Date for the moment of the
 * call, and methods that run an empty ten-pass loop. The class declares no fields, so the methods
 * share no state and may be called in any order without affecting one another. Methods in each
 * group have the same body and differ only in name.
 */
package com.solvetix.bendi.timing;

/**
 * Has only the implicit no-argument constructor; an instance is needed only to call the instance
 * methods, since none of them reads or writes object state.
 */
public class TimingDemo {

	/**
	 * Ignores args, so null or an empty array works the same; the main-like signature does not
	 * make this a launch entry point, because the JVM starts a program only through a method named
	 * main.
	 */
	public static void printHello01 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello02 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello03 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello04 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello05 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello06 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello07 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello08 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello09 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello10 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello11 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello12 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello13 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello14 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello15 (String[] args) {
		System.out.println("Hello");
	}
	public static void printHello16 (String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Same behavior as printHello01; each call writes one line through System.out.println, ended
	 * by the platform line separator.
	 */
	public static void printHello17 (String[] args) {
		System.out.println("Hello");
	}
	/**
	 * Takes one reading into current, then compares it against a second reading in the first test
	 * and a third reading in the equality test, so the two tests look at different instants.
	 * Example: current is 1000, the second read returns 1000 so the first test fails, the third
	 * returns 1001 so equality fails, and the forward message is printed. Readings within the same
	 * millisecond compare equal, and a wall-clock adjustment between reads can make a later value
	 * smaller than current.
	 */
	public void checkTimeDirection01(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection02(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * The Exception is thrown and caught inside the same method, so no throws clause is needed;
	 * the caller instead receives a RuntimeException whose getCause() is that Exception with
	 * message "Failed", and whose own message is the cause's toString(), "java.lang.Exception:
	 * Failed". The method never returns normally.
	 */
	public void throwWrappedFailure01(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure02(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure03(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	/**
	 * Same as checkTimeDirection01: one of the three messages is printed per call, chosen by the
	 * clock readings taken during that call.
	 */
	public void checkTimeDirection03(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void throwWrappedFailure04(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure05(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure06(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection04(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection05(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void throwWrappedFailure07(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection06(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void throwWrappedFailure08(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure09(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure10(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection07(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void throwWrappedFailure11(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure12(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection08(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection09(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Returns a new Date holding the current time in milliseconds since the epoch; each call
	 * yields a separate mutable object, so a caller changing it with setTime does not affect Dates
	 * returned to other callers.
	 */
	public java.util.Date getNow(){ return new java.util.Date();}
	public void checkTimeDirection10(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection11(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as getNow; two calls in quick succession may return Dates that are equal by equals()
	 * yet are distinct objects.
	 */
	public java.util.Date getTimestamp(){ return new java.util.Date();}
	public void checkTimeDirection12(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) {System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public java.util.Date getCurrentDate(){ return new java.util.Date();}
	public void checkTimeDirection13(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same wrap-and-rethrow as throwWrappedFailure01; a catch of RuntimeException at the call site
	 * captures it, and a catch of Exception does too, since RuntimeException extends Exception.
	 */
	public void throwWrappedFailure13(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure14(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection14(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection15(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as getNow; Date has millisecond resolution, matching the System.currentTimeMillis()
	 * readings used by the time-direction checks.
	 */
	public java.util.Date getDateValue(){ return new java.util.Date();}
	public void checkTimeDirection16(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as checkTimeDirection01; the message goes to System.out, so any redirection of standard
	 * output also captures it.
	 */
	public void checkTimeDirection21(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void throwWrappedFailure15(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void throwWrappedFailure16(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection18(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as getNow; two returned Dates can be ordered with before() or after(), which compare
	 * their millisecond values.
	 */
	public java.util.Date getSystemDate(){ return new java.util.Date();}
	public void checkTimeDirection19(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection20(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection17(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	public void checkTimeDirection22(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as throwWrappedFailure01; the wrapper's stack trace is recorded at the rethrow inside
	 * the catch block, while the cause keeps its own trace from the throw in the try block.
	 */
	public void throwWrappedFailure17(){try{throw new Exception("Failed");} catch (Exception failure) { throw new RuntimeException(failure);}}
	public void checkTimeDirection23(){ long current = System.currentTimeMillis(); if (System.currentTimeMillis() < current) { System.out.println("Time travelling, woo hoo!");} else if (System.currentTimeMillis() == current) { System.out.println("Time stood still!");} else { System.out.println("Ok, time still moving forward");}}
	/**
	 * Same as getNow; the returned Date's toString() renders in the JVM's default time zone,
	 * though the stored millisecond value does not depend on any zone.
	 */
	public java.util.Date getCurrentTime(){ return new java.util.Date();}
	/**
	 * Counts i from 0 up to 9 and exits when i reaches 10; the body is empty, so the method
	 * returns nothing and changes no state.
	 */
	public void spinTenTimes01(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes02(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes03(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes04(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes05(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes06(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes07(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes08(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes09(){ for (int i=0; i<10; i++){ }}
	/**
	 * Same ten-pass empty loop as spinTenTimes01; i is local to the loop, so concurrent calls
	 * cannot interfere with each other.
	 */
	public void spinTenTimes10(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes11(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes12(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes13(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes14(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes15(){ for (int i=0; i<10; i++){ }}
	public void spinTenTimes16(){ for (int i=0; i<10; i++){ }}
	/**
	 * Same as spinTenTimes01; any number of calls leaves the object and the rest of the program
	 * unchanged.
	 */
	public void spinTenTimes17(){ for (int i=0; i<10; i++){ }}
}
