package app.studymaterial;

/**
 * Holds the Listener type that StudyMaterialCallback casts to StudyMaterials.
 */
public class StudyMaterialContract {
    /**
     * Marker type for the screen that receives study material results.
     */
    public interface Listener {
    }
}
