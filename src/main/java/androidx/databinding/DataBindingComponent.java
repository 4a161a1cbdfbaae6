package androidx.databinding;

// Written by the data-binding compiler in each app: the app declares no binding adapters, so it is empty.
public interface DataBindingComponent {
}
