/*
 * Contract for objects that apply one stored potion effect when called.
 */
package como89.buyPack.potiontype;

public interface PotionType {
	public void applicatePotion();
}
